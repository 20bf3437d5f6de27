/*
 * Stateless separator list item; with hashCode not overridden, its id is the instance's identity
 * hash.
 */
package app.list.item.separator;

import app.model.item.ListItem;

/**
 * Separator.
 *
 */
public final class SeparatorItem implements ListItem {

    @Override
    public int getItemId() {
        return this.hashCode();
    }

    @Override
    public int getCount() {
        return 901;
    }
}
