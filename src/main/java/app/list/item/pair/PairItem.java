/*
 * List item holding two strings and a flag, with a constant getCount value.
 */
package app.list.item.pair;

import app.model.item.ListItem;

/**
 * ListItem that holds two Strings.
 *
 */
public class PairItem implements ListItem {

    public String first;
    public String second;
    public boolean flagged;

    @Override
    public int getItemId() {
        // Throws if either string is null.
        return first.hashCode() | second.hashCode();
    }

    @Override
    public int getCount() {
        return 203;
    }
}
