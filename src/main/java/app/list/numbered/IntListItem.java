/*
 * Wraps one int, and its item id equals that int because Integer's hash is the value: 7 gives 7.
 */
package app.list.numbered;

import app.model.item.ListItem;

public final class IntListItem implements ListItem {

    public final int value;

    public IntListItem(int value) {
        this.value = value;
    }

    @Override
    public int getItemId() {
        return Integer.valueOf(value).hashCode();
    }

    @Override
    public int getCount() {
        return 704;
    }

}
