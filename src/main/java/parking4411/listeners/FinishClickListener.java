/*
 * Click listener that ends the parking activity by calling finish directly, so the activity's
 * back-press handling is not involved.
 */
package parking4411.listeners;

import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class FinishClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(Parking4411ActivityOld parking4411ActivityOld, boolean z) {
        this.activity = parking4411ActivityOld;
    }
}
