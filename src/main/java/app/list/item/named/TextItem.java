package app.list.item.named;

import app.model.item.ListItem;

/**
 * ListItem that contains a String (Label).
 * The label's <code>hashCode()</code> is used as item id.
 *
 */
public class TextItem implements ListItem {

    /**
     * Source of the item id; must be non-null when getItemId is called.
     */
    public String label;
    public boolean selected;

    public TextItem(String label) {
        this.label = label;
        // Every item starts unselected.
        selected = false;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Equal labels give equal ids, so duplicate labels share one id.
     */
    @Override
    public int getItemId() {
        return label.hashCode();
    }

    /**
     * Same constant for every TextItem and for subclasses that do not override it.
     */
    @Override
    public int getCount() {
        return 407;
    }
}
