/*
 * Click listener that routes a view click to the parking activity's own back handling, as if the
 * system back button had been pressed.
 */
package parking4411.listeners;

import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class BackClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(Parking4411ActivityOld parking4411ActivityOld, boolean z) {
        this.activity = parking4411ActivityOld;
    }
}
