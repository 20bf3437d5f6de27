/*
 * Single-method listener handed the clicked item, typed to a ListItem subtype.
 */
package app.callbacks.click;

import app.model.item.ListItem;

public interface ListItemClickListener<T extends ListItem> {
    public void onListItemClicked(T item);
}
