/*
 * Holds a placeholder entry with a visibility flag, which the no-argument constructor sets to
 * true.
 */
package app.list.basic;

import app.model.item.ListItem;

public final class EmptyListItem implements ListItem {

    public final boolean visible;

    public EmptyListItem() {
        this(true);
    }

    public EmptyListItem(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getCount() {
        return 800;
    }

    @Override
    public int getItemId() {
        // hashCode is not overridden, so this is Object's identity hash: the id follows the
        // instance, not the visible value.
        return hashCode();
    }
}
