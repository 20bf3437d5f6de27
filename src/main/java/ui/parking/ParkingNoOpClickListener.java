/*
 * A shared, stateless listener that swallows clicks; ParkingResetClickListener installs NO_OP to
 * turn off further reactions.
 */
package ui.parking;

import android.view.View;

/**
 * No operation click listener.
 */
public final class ParkingNoOpClickListener implements View.OnClickListener {
    public static final ParkingNoOpClickListener NO_OP = new ParkingNoOpClickListener();

    @Override public final void onClick(View view) {
        // Do nothing
    }
}
