/*
 * A singleton listener that, when clicked, swaps ParkingNoOpClickListener.NO_OP onto that view and
 * does no other work.
 */
package ui.parking;

import android.view.View;

public final class ParkingResetClickListener implements View.OnClickListener {
    public static final ParkingResetClickListener INSTANCE = new ParkingResetClickListener();

    @Override
    public final void onClick(View view) {
        // Only reacts to the first click
        view.setOnClickListener(ParkingNoOpClickListener.NO_OP);
    }
}
