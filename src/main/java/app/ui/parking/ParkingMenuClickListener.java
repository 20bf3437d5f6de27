/*
 * Click handler for a parking menu slot row that hands the slot item to the owning holder's
 * listener.
 */
package app.ui.parking;

import android.view.View;

import app.list.parking.SlotListItem;

public final class ParkingMenuClickListener implements View.OnClickListener {
    public final ParkingMenuViewHolder owner;
    public final SlotListItem item;

    @Override
    public final void onClick(View view) {
        // Unlike the other parking listeners here, this one has no null check, so the listener
        // must be set.
        this.owner.listener.onListItemClicked(this.item);
    }

    public ParkingMenuClickListener(ParkingMenuViewHolder parkingMenuViewHolder, SlotListItem parkingMenuListItem) {
        this.owner = parkingMenuViewHolder;
        this.item = parkingMenuListItem;
    }
}
