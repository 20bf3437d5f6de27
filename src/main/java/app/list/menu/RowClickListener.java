/*
 * Forwards a row click to the holder's list listener with the CountedListItem given at
 * construction, so each row reports its own item.
 */
package app.list.menu;

import android.view.View;

import app.list.numbered.CountedListItem;

public final class RowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.holder.listener.onListItemClicked(this.item);
    }

    public final MenuItemViewHolder holder;
    public final CountedListItem item;

    public RowClickListener(MenuItemViewHolder holder, CountedListItem item) {
        this.holder = holder;
        this.item = item;
    }
}
