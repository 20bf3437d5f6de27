/*
 * Holds one mutable label; the id is recomputed from it on each call, so changing label changes
 * the id.
 */
package app.list.labels;

import app.model.item.ListItem;

public class LabelListItem implements ListItem {

    public String label;

    public LabelListItem(String label) {
        this.label = label;
    }

    @Override
    public int getCount() {
        return 222;
    }

    @Override
    public int getItemId() {
        return label.hashCode();
    }
}
