/*
 * Animates the session map camera so that both the user's position and the parking location fit on
 * screen, with 160 pixels of padding around the bounds.
 * ParkingSessionDetailsFragment.updateMarkers runs it through AppUtilsKt.runSafely after redrawing
 * the markers.
 */
package app.parking.location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;

import nl.talririx.services.parking.model.common.Parking4411Location;

public final class MapBoundsUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final ParkingSessionDetailsFragment fragment;

    public MapBoundsUpdater(ParkingSessionDetailsFragment parkingSessionDetailsFragment) {
        super(0);
        this.fragment = parkingSessionDetailsFragment;
    }

    @Override
    public Unit invoke() {
        GoogleMap map = ParkingSessionDetailsFragment.getMap(this.fragment);
        // Before the map has loaded there is no camera to move, so it returns without doing
        // anything.
        if (map == null) {
            return null;
        }
        // Fit both the user's position and the parking location on screen
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // getUserLocation throws if userLocation was never set.
        builder.include(AppUtils.Helpers.toLatLng(this.fragment.getUserLocation()));
        Parking4411Location parkingLocation = this.fragment.parkingLocation;
        builder.include(parkingLocation != null ? parkingLocation.toLatLng() : null);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 160));
        return Unit.INSTANCE;
    }
}
