/*
 * Drops the parking marker for an active session's location onto the map once the map is ready to
 * draw it.
 */
package app.parking.map2;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.services.parking.model.common.Parking4411Location;

public final class ActiveSessionMapLoaded implements GoogleMap.OnMapLoadedCallback {
    public final Parking4411Location location;
    public final ActiveSessionUpdate update;

    public ActiveSessionMapLoaded(Parking4411Location location, ActiveSessionUpdate update) {
        this.location = location;
        this.update = update;
    }

    @Override
    public final void onMapLoaded() {
        // This uses the fragment held by the update, so the marker goes to the fragment that
        // received the session.
        this.update.fragment.addParkingMarker(this.location);
    }
}
