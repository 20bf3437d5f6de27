/*
 * Click listener that hands a click to the parking activity's onBackPressed, so the activity's own
 * back logic decides what happens next.
 */
package parking4411.listeners;

import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class BackNavClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackNavClickListener(Parking4411ActivityOld parking4411ActivityOld, String str, boolean z) {
        this.activity = parking4411ActivityOld;
    }
}
