/*
 * Clears the owning parking menu holder's session whenever the observed view detaches from its
 * window. The attach callback does nothing.
 */
package app.ui.parking;

import android.view.View;

public final class ParkingDetachListener implements View.OnAttachStateChangeListener {
    public final ParkingMenuViewHolder owner;

    @Override
    public void onViewAttachedToWindow(View v) {


    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        owner.clearSession();


    }

    public ParkingDetachListener(ParkingMenuViewHolder parkingMenuViewHolder) {
        this.owner = parkingMenuViewHolder;
    }
}
