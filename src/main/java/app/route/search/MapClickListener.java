package app.route.search;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the route map resets the start buttons, as a camera move by the user does.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final RouteSelectFragment fragment;

    public MapClickListener(RouteSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // The tapped position is not used; any tap only resets the buttons.
        RouteSelectFragment.triggerResetStartButtons(fragment);
    }
}
