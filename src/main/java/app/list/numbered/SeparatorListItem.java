/*
 * Holds no fields; its code is 700 and its item id is the instance's identity hash.
 */
package app.list.numbered;

import app.model.item.ListItem;

public final class SeparatorListItem implements ListItem {

    @Override
    public int getItemId() {
        return hashCode();
    }

    @Override
    public int getCount() {
        return 700;
    }
}
