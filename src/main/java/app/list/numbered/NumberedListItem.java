/*
 * Holds an id, a count, an optional extra value and an expanded flag, all fixed at construction,
 * much like the counted entry.
 */
package app.list.numbered;

import app.model.item.ListItem;

public final class NumberedListItem implements ListItem {

    public final int id, count;
    public final Integer extra;

    public final boolean expanded;

    public NumberedListItem(int id, int count, Integer extra, boolean expanded) {
        this.id = id;
        this.count = count;
        this.extra = extra;
        this.expanded = expanded;
    }

    public final int getItemCount() {
        return count;
    }

    public final Integer getExtra() {
        return extra;
    }

    @Override
    public int getItemId() {
        // Only id feeds the item id, so two items with id 3 but different expanded flags or counts
        // both yield 3.
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public int getCount() {
        return 706;
    }
}
