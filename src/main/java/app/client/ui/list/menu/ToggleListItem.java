/*
 * A menu row with a title resource and a checked flag. The id and hashCode are both titleRes, so
 * toggles with the same title collide.
 */
package app.client.ui.list.menu;

import app.model.item.ListItem;

public class ToggleListItem implements ListItem {

    public int titleRes;

    public boolean checked = false;

    public ToggleListItem(int titleRes, boolean checked) {
        this.titleRes = titleRes;
        this.checked = checked;
    }

    @Override
    public int getCount() {

        // The value follows the current flag, 1101 when checked and 1100 otherwise, so flipping
        // checked changes what the same row reports.
        return checked
                ? 1101
                : 1100;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int hashCode() {
        return titleRes;
    }

    @Override
    public int getItemId(){
        return titleRes;
    }
}
