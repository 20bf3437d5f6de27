/*
 * Refreshes the alert's distance on each location update, measured from the new location to the
 * location of the warning that the data callback stored on the activity.
 */
package app.telvavex.listeners;

import android.location.Location;

import warnings.EarlyWarning;

import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;

import rx.functions.Action1;

public final class TelvaVexLocationCallback<T> implements Action1 {
    public final TelvaVexAlertActivity activity;

    public TelvaVexLocationCallback(TelvaVexAlertActivity telvaVexAlertActivity) {
        this.activity = telvaVexAlertActivity;
    }

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        EarlyWarning warning = TelvaVexAlertActivity.access$getEarlyWarning$p(this.activity);
        // Until a warning with a location has been stored, updates are ignored and no distance is
        // shown.
        if (warning != null) {
            Location warningLocation = warning.location;
            if (warningLocation != null) {
                TelvaVexAlertActivity telvaVexAlertActivity = this.activity;
                TelvaVexAlertActivity.access$updateDistance(telvaVexAlertActivity, location, warningLocation);
            }
        }
    }
}
