/*
 * Holds an Integer with a highlight flag; both the id and equality use the number's hash and
 * ignore highlighted.
 */
package app.list.numbers;

import app.model.item.ListItem;

public class IntegerListItem implements ListItem {

    public final Integer number;
    public final boolean highlighted;

    public IntegerListItem(Integer number, boolean highlighted) {
        this.number = number;
        this.highlighted = highlighted;
    }

    @Override
    public int getItemId() {
        return number.hashCode();
    }

    @Override
    public int getCount() {
        return 205;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items holding 4, only one of them highlighted, compare equal; a null number on
        // either side makes this throw.
        return obj instanceof IntegerListItem &&
                number.hashCode() == ((IntegerListItem) obj).number.hashCode();
    }
}
