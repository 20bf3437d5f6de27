/*
 * Holds an id, a count and an optional extra value; getItemCount exposes the count because
 * getCount is taken by the fixed code 701.
 */
package app.list.numbered;

import app.model.item.ListItem;

public final class CountedListItem implements ListItem {

    public final int id, count;
    public final Integer extra;

    public CountedListItem(int id, int count, Integer extra) {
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
        // Integer's hash is the value itself, so id 42 gives item id 42.
        return Integer.valueOf(id).hashCode();
    }

    // Defaults variant: bit 4 of the mask leaves extra out (null)
    public CountedListItem(int id, int count, Integer extra, int defaultsMask) {
        // For example, a mask of 5 gives 5 & 4 = 4, so extra becomes null, while a mask of 3 gives
        // 0 and keeps extra.
        Integer extraOrDefault = (defaultsMask & 4) != 0 ? null : extra;
        this.id = id;
        this.count = count;
        this.extra = extraOrDefault;
    }

    @Override
    public int getCount() {
        return 701;
    }
}
