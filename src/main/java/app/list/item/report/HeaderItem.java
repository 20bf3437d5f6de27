/*
 * Header list item holding a text and a count, whose id mixes both.
 */
package app.list.item.report;

import app.model.item.ListItem;

/**
 * Header showing a text and a count.
 *
 */
public final class HeaderItem implements ListItem {

    public String text;
    public int count;

    @Override
    public int getItemId() {
        // Integer's hash is count itself; a null text throws.
        return "Header".hashCode() ^ Integer.valueOf(count).hashCode() ^ text.hashCode();
    }

    @Override
    public int getCount() {
        return 1001;
    }
}
