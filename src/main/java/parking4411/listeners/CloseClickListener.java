/*
 * Click listener that closes the parking activity outright by calling finish, skipping whatever
 * back-press handling the activity defines.
 */
package parking4411.listeners;

import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class CloseClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseClickListener(Parking4411ActivityOld parking4411ActivityOld, String str, boolean z) {
        this.activity = parking4411ActivityOld;
    }
}
