/*
 * Callback handed a ListItem subtype and a boxed, possibly null, isClick flag.
 */
package app.callbacks.item;

import app.model.item.ListItem;

public interface ItemCallback<T extends ListItem> {

    void onItem(T obj, Boolean isClick);
}
