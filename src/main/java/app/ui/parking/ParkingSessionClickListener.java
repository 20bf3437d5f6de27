/*
 * Click handler for a row bound by a company view holder that forwards the bound customer item to
 * that holder's listener.
 */
package app.ui.parking;

import android.view.View;

import app.callbacks.click.ListItemClickListener;
import app.list.parking.ParkingCustomerListItem;

public final class ParkingSessionClickListener implements View.OnClickListener {
    public final ParkingCompanyViewHolder owner;
    public final ParkingCustomerListItem item;

    @Override
    public final void onClick(View view) {
        // The listener is fetched when clicked, so one set after binding still works. When it is
        // null, the click is ignored.
        ListItemClickListener listener = this.owner.listener;
        if (listener != null) {
            listener.onListItemClicked(this.item);
        }
    }

    public ParkingSessionClickListener(ParkingCompanyViewHolder parkingCompanyViewHolder, ParkingCustomerListItem parkingCustomerListItem) {
        this.owner = parkingCompanyViewHolder;
        this.item = parkingCustomerListItem;
    }
}
