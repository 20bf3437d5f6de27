package app.list.item.action;

import app.model.item.ListItem;

/**
 * List item for clearing the recent items.
 *
 */
public class RecentClearItem implements ListItem {

    /**
     * Action to run for this item
     */
    public Runnable action;

    /**
     * Fixed id, so every instance of this class has the same id.
     */
    @Override
    public int getItemId() {
        // The string is a constant, so its hashCode is the same on every run.
        return "RecentClearListItem".hashCode();
    }

    @Override
    public int getCount() {
        return 218;
    }
}
