/*
 * Forwards a click on the pro row to the holder's listener, passing the item captured when this
 * listener was created.
 */
package app.ui.listitems;

import android.view.View;

import app.list.basic.EmptyListItem;

public final class ProRowClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.holder.listener.onListItemClicked(this.item);
    }

    public ProRowClickListener(ProRowViewHolder holder, EmptyListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final ProRowViewHolder holder;
    public final EmptyListItem item;
}
