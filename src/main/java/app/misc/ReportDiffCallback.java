package app.misc;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;

import app.model.item.ListItem;

/**
 * List diff callback that compares old and new report lists by item id.
 */
public final class ReportDiffCallback extends DiffUtil.Callback {
    public final List<ListItem> oldReports;
    public final List<ListItem> newReports;

    /**
     * The lists are cast without copying, so changes made later to the caller's lists are seen
     * here.
     */
    public ReportDiffCallback(List<? extends ListItem> oldBaseReportList, List<? extends ListItem> newBaseReportList) {
        oldReports = (List<ListItem>)oldBaseReportList;
        newReports = (List<ListItem>)newBaseReportList;
    }

    // size of the new list
    @Override
    public int getNewListSize() {
        return newReports.size();
    }

    // items match when both have the same id
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Number oldId = oldReports.get(oldItemPosition).getItemId();
        Number newId = newReports.get(newItemPosition).getItemId();
        Boolean result;

        // A null id on either side counts as no match, so items without ids are never treated as
        // the same item.
        if (oldId != null && newId != null) {
            // Ids are compared as ints, so long ids that differ only above 32 bits compare as
            // equal.
            result = (oldId.intValue() == newId.intValue());
        } else {
            result = null;
        }

        if (result != null) {
            return result.booleanValue();
        }

        return false;
    }

    // contents match when both items are equal
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Items with ids are compared with equals, so items with matching ids but changed fields
        // count as changed in content.
        Number oldId = oldReports.get(oldItemPosition).getItemId();
        Number newId = newReports.get(newItemPosition).getItemId();
        Boolean result;

        if (oldId != null && newId != null) {
            result = oldReports.get(oldItemPosition).equals(newReports.get(newItemPosition));
        } else {
            result = null;
        }

        if (result != null) {
            return result.booleanValue();
        }

        return false;
    }

    // size of the old list
    @Override
    public int getOldListSize() {
        return oldReports.size();
    }

    // no change payload
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }
}
