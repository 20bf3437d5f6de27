/*
 * Shows one entry of the fragment's location history, posted to the UI thread by showLocationAt.
 * It selects the entry by index, makes it the current location and animates the camera there,
 * keeping the entry's bearing. It then replaces the pin with one titled with the distance from
 * LocationState's last fix and refreshes the navigation buttons.
 */
package app.galbezo.map;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.config.contract.AppUtils;
import app.state.LocationState;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateRunnable implements Runnable {

    public final ReportGalbeZoFragment owner;
    public final int index;


    public LocationUpdateRunnable(ReportGalbeZoFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // selectLocation clamps the index and updates selectedIndex; with 5 entries, index 7 shows
        // entry 4, the oldest, since index 0 is the newest.
        Location location = ReportGalbeZoFragment.getLocationAt(owner, index);
        ReportGalbeZoFragment.setCurrentLocation(owner, location);

        LatLng latLng = location != null ? AppUtils.Helpers.toLatLng(location) : null;

        CameraPosition.Builder builder = CameraPosition.builder();
        Location current = ReportGalbeZoFragment.getCurrentLocation(owner);
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CameraPosition newCameraPosition =
                builder.bearing(current.getBearing()).target(latLng).zoom(
                        ReportGalbeZoFragment.getZoomLevel(owner)).build();
        ReportGalbeZoFragment fragment1 = owner;
        Intrinsics.checkNotNullExpressionValue(newCameraPosition, "newCameraPosition");
        ReportGalbeZoFragment.animateCameraTo(fragment1, newCameraPosition);
        // The previous pin is removed first so the fragment tracks a single marker.
        Marker m = ReportGalbeZoFragment.getCurrentMarker(owner);
        if (m != null) {
            m.remove();
        }

        final Location lastLocation = LocationState.lastLocation;
        // Without a last fix no new marker is placed and the buttons are not refreshed, though the
        // old pin is already removed.
        if (lastLocation != null) {
            final ReportGalbeZoFragment fragment = owner;
            GoogleMap map = ReportGalbeZoFragment.getMap(fragment);
            Marker addMarker;
            if (map != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                if (latLng == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                markerOptions = markerOptions.position(latLng).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.pin_mobiele_flitser));
                ReportGalbeZoFragment fragment2 = owner;
                Location currentLocation = ReportGalbeZoFragment.getCurrentLocation(fragment2);
                if (currentLocation == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The title is the distance from the last fix to the shown location, rounded up to
                // a multiple of 50 m by formatDistance.
                addMarker = map.addMarker(markerOptions.title(ReportGalbeZoFragment.formatDistance(fragment2, lastLocation, currentLocation)));
            } else {
                addMarker = null;
            }
            // A missing map leaves currentMarker null, and MarkerTitleRunnable and addLocation
            // then skip retitling.
            ReportGalbeZoFragment.setCurrentMarker(fragment, addMarker);
            Marker marker = ReportGalbeZoFragment.getCurrentMarker(owner);
            if (marker != null) {
                // The distance title is shown straight away.
                marker.showInfoWindow();
            }
            // refreshMarker posts a NavButtonAlphaRunnable, so the button alpha follows the new
            // selectedIndex.
            ReportGalbeZoFragment.refreshMarker(owner);
        }
    }

}
