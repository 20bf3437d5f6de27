/*
 * Binds a LabelListItem's label into the title text of a header row; any other item type makes the
 * cast in bind throw.
 */
package app.list.history;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;

import app.model.item.ListItem;
import app.list.labels.LabelListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;

public class FlitsHistoryTitleHolder extends BaseViewHolder {
    public final TextView titleText;

    public FlitsHistoryTitleHolder(final ViewGroup parent) {
        super(LocalizedText.inflate(parent, lu.rtl.newmedia.rtltrafic.R.layout.list_item_flitshistorie_title, parent, false));
        // The title view is found once here and reused on each bind.
        this.titleText = ((TextView) this.itemView.findViewById(R.id.title));
    }

    @Override
    public void bind(ListItem listItem) {
        LabelListItem item = (LabelListItem)listItem;

        this.titleText.setText(item.label);
    }
}
