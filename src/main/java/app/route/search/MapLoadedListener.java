/*
 * Once the map finishes loading, schedules a location update on the route selection fragment for
 * the current destination's location.
 */
package app.route.search;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {
    public final RouteSelectFragment fragment;

    @Override
    public final void onMapLoaded() {
        Destination destination = fragment.getDestination();
        // Nothing is scheduled when there is no destination, or when the destination converts to a
        // null location.
        if (destination != null) {
            Location location = destination.toLocation();
            if (location != null) {
                RouteSelectFragment.scheduleLocationUpdate(fragment, location);
            }
        }
    }

    public MapLoadedListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
