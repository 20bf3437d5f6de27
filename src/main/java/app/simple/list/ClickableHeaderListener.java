/*
 * Click listener for header rows that passes the RangeListItem captured at bind time to the header
 * holder's listener through onListItemClicked; that model may be null if the holder was bound with
 * null.
 */
package app.simple.list;

import android.view.View;

import app.client.ui.list.common.RangeListItem;

public final class ClickableHeaderListener implements View.OnClickListener {
    public final SimpleHeaderHolder holder;
    public final RangeListItem model;

    @Override
    public final void onClick(View v) {
        holder.listener.onListItemClicked(model);
    }

    public ClickableHeaderListener( SimpleHeaderHolder holder,  RangeListItem model) {
        this.holder = holder;
        this.model = model;
    }
}
