/*
 * Forwards a click to the holder's list listener with the item captured when TouringAppMenuHolder
 * bound it; that item may be null.
 */
package app.list.menu;

import android.view.View;

import app.list.numbered.NumberedListItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final TouringAppMenuHolder holder;
    public final NumberedListItem item;

    @Override
    public final void onClick(View view) {
        this.holder.listener.onListItemClicked(this.item);
    }

    public MenuItemClickListener(TouringAppMenuHolder holder, NumberedListItem item) {
        this.holder = holder;
        this.item = item;
    }
}
