/*
 * Click listener that calls getLogoutDialog on the parking activity, passing the activity itself
 * as the argument.
 */
package parking4411.listeners;

import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class RetryClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        Parking4411ActivityOld activity = this.activity;
        activity.getLogoutDialog(activity);
    }

    public RetryClickListener(Parking4411ActivityOld parking4411ActivityOld) {
        this.activity = parking4411ActivityOld;
    }
}
