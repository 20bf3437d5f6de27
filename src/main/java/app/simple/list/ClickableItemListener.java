/*
 * Click listener for plain rows: a tap hands the NullableRangeListItem captured when the row was
 * bound to the row holder's listener through onListItemClicked.
 */
package app.simple.list;

import android.view.View;

import app.client.ui.list.common.NullableRangeListItem;

public final class ClickableItemListener implements View.OnClickListener {
    public final SimpleRowHolder holder;
    public final NullableRangeListItem model;

    @Override
    public final void onClick(View v) {
        holder.listener.onListItemClicked(model);
    }

    public ClickableItemListener( SimpleRowHolder holder,  NullableRangeListItem model) {
        this.holder = holder;
        this.model = model;
    }
}
