/*
 * Runs once the map inside the safety screen is ready. It places a marker centred on the given
 * position, zooms there at level 14, turns off scroll, rotate, tilt and zoom gestures so the map
 * acts as a fixed preview, applies the current day or night style, and finally hands the map to
 * the fragment so NightmodeSubscriber can restyle it later.
 */
package anwb.fragments;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.core.AppUtilsKt;

import app.state.HmpState;

import lu.rtl.newmedia.rtltrafic.R;

public final class MapReadyCallback implements OnMapReadyCallback {

    public final AnwbAreYouSafeFragment fragment;
    public final LatLng position;


    @Override
    public void onMapReady(GoogleMap googleMap) {
        AnwbAreYouSafeFragment fragment = this.fragment;
        // Anchor 0.5, 0.5 puts the centre of the icon, rather than its bottom edge, on the
        // coordinate.
        googleMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_low_zoom_level)).anchor(0.5f, 0.5f));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0f));
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(false);
        UiSettings uiSettings2 = googleMap.getUiSettings();
        uiSettings2.setRotateGesturesEnabled(false);
        UiSettings uiSettings3 = googleMap.getUiSettings();
        uiSettings3.setTiltGesturesEnabled(false);
        UiSettings uiSettings4 = googleMap.getUiSettings();
        uiSettings4.setZoomGesturesEnabled(false);
        // The context is null once the fragment is detached; styling is then skipped, but the map
        // is still stored.
        Context context = this.fragment.getContext();
        if (context != null) {
            AppUtilsKt.applyMapStyle(googleMap, context, HmpState.nightModeActive);
        }
        // The map is stored last, so night-mode events that arrive before this point find no map
        // and do nothing.
        AnwbAreYouSafeFragment.access$setMap$p(fragment, googleMap);
    }

    public MapReadyCallback(AnwbAreYouSafeFragment fragment, LatLng position) {
        this.fragment = fragment;
        this.position = position;
    }

}
