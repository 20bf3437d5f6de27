/*
 * Map-loaded callback that calls WelrenixManagementActivity's static showLocationStepFor for the
 * held activity once the GoogleMap finishes loading, so that step waits for the map.
 */
package ui.welrenix.listeners;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;

public class WelrenixMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    public final WelrenixManagementActivity activity;

    public WelrenixMapLoadedListener(WelrenixManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        WelrenixManagementActivity.showLocationStepFor(activity);
    }
}
