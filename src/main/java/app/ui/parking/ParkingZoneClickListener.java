/*
 * Click handler for a row bound by a customer view holder that forwards the bound license plate
 * item to that holder's listener.
 */
package app.ui.parking;

import android.view.View;

import app.callbacks.click.ListItemClickListener;
import app.list.parking.ParkingLicensePlateListItem;

public final class ParkingZoneClickListener implements View.OnClickListener {
    public final ParkingCustomerViewHolder owner;
    public final ParkingLicensePlateListItem item;

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each click, and a null listener makes the click do nothing.
        ListItemClickListener listener = this.owner.listener;
        if (listener != null) {
            listener.onListItemClicked(this.item);
        }
    }

    public ParkingZoneClickListener(ParkingCustomerViewHolder parkingCustomerViewHolder, ParkingLicensePlateListItem parkingLicensePlateListItem) {
        this.owner = parkingCustomerViewHolder;
        this.item = parkingLicensePlateListItem;
    }
}
