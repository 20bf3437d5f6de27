package app.list.item.model;

import app.model.ItemSource;
import app.model.item.ListItem;

/**
 * ListItem that binds with its ItemSource.
 *
 * @see ItemSource
 */
public class ModelItem implements ListItem {

    // Model (ItemSource) of the ListItem
    public ItemSource model;

    public ModelItem(ItemSource model) {
        this.model = model;
    }

    /**
     * Delegates to the model's hashCode, so model must be non-null.
     */
    @Override
    public int getItemId() {
        // Items bound to equal models share an id.
        return model.hashCode();
    }

    @Override
    public int getCount() {
        return 229;
    }
}
