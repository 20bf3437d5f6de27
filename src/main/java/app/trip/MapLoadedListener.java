/*
 * Runs once the map has finished loading and asks the detail activity to fit the camera to the
 * current trip's decoded route.
 */
package app.trip;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.tripregistration.TripDetailActivity;

public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {
    public final TripDetailActivity activity;

    public MapLoadedListener(TripDetailActivity tripDetailActivity) {
        this.activity = tripDetailActivity;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
    public final void onMapLoaded() {
        TripDetailActivity tripDetailActivity = this.activity;
        Trip trip = TripDetailActivity.getTrip(tripDetailActivity);
        // When the activity has no trip yet, null is passed instead of a decoded route.
        TripDetailActivity.fitRouteBounds(tripDetailActivity, trip != null ? trip.decodeRoute() : null);
    }
}
