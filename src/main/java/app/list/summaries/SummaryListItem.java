/*
 * Holds a label and value with enabled and editable flags, all fixed at construction; every field
 * feeds the id.
 */
package app.list.summaries;

import app.model.item.ListItem;

public class SummaryListItem implements ListItem {

    public final String label, value;
    public final boolean enabled, editable;

    public SummaryListItem(String label, String value, boolean enabled, boolean editable) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.editable = editable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getItemId() {
        // For example, a label hash of 10 and a value hash of 20, disabled and not editable, gives
        // 10 + 1 + 20 + 1 = 32; the sum wraps on overflow.
        int itemId = label.hashCode();
        if (!enabled) ++itemId;
        itemId += value.hashCode();
        if (!editable) ++itemId;
        return itemId;
    }

    @Override
    public int getCount() {
        return 219;
    }
}
