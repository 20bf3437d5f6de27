/*
 * Click handler for a simple menu row that forwards the row's item to its holder's listener.
 */
package app.list.menu;

import android.view.View;

import app.list.numbered.TextOrResListItem;

public final class MenuItemClickListener2 implements View.OnClickListener {
    public final SimpleMenuViewHolder holder;
    public final TextOrResListItem item;

    public MenuItemClickListener2(SimpleMenuViewHolder simpleMenuViewHolder, TextOrResListItem textOrResListItem) {
        this.holder = simpleMenuViewHolder;
        this.item = textOrResListItem;
    }

    @Override
    public final void onClick(View view) {
        // There is no null check, so the holder's listener must be set before any click.
        this.holder.listener.onListItemClicked(this.item);
    }
}
