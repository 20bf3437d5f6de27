/*
 * Holds a label, a subtitle and a click handler set through public fields; label must be set
 * before getItemId reads it.
 */
package app.list.basic;

import app.model.item.ListItem;

public class ActionListItem implements ListItem {

    public String label, subtitle;
    public Runnable onClick;

    @Override
    public int getItemId() {
        return label.hashCode();
    }

    @Override
    public int getCount() {
        return 228;
    }
}
