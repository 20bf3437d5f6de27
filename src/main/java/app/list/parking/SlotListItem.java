/*
 * Holds an id, a count and an optional extra value under code 705; the item id equals id, since
 * Integer's hash is the value itself.
 */
package app.list.parking;

import app.model.item.ListItem;

public final class SlotListItem implements ListItem {

    public final int id, count;
    public final Integer extra;

    public SlotListItem(int id, int count, Integer extra) {
        this.id = id;
        this.count = count;
        this.extra = extra;
    }

    public final int getItemCount() {
        return count;
    }

    public final Integer getExtra() {
        return extra;
    }

    @Override
    public int getItemId() {
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public int getCount() {
        return 705;
    }
}
