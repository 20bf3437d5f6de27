/*
 * Click handler for a parking location row that passes the bound location item to its view
 * holder's listener.
 */
package app.ui.parking;

import android.view.View;

import app.callbacks.click.ListItemClickListener;
import app.list.parking.ParkingLocationListItem;

public final class ParkingHeaderClickListener implements View.OnClickListener {
    public final ParkingLocationViewHolder owner;
    public final ParkingLocationListItem item;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, not at construction, and a null listener turns the
        // click into a no-op.
        ListItemClickListener listener = this.owner.listener;
        if (listener != null) {
            listener.onListItemClicked(this.item);
        }
    }

    public ParkingHeaderClickListener(ParkingLocationViewHolder parkingLocationViewHolder, ParkingLocationListItem parkingLocationListItem) {
        this.owner = parkingLocationViewHolder;
        this.item = parkingLocationListItem;
    }
}
