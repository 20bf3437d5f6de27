package app.route.search;

import com.google.android.gms.maps.GoogleMap;

import app.map.marker3.MapController;

/**
 * Resets the start buttons when the camera begins to move.
 */
public final class CameraMoveListener implements GoogleMap.OnCameraMoveStartedListener, MapController.ReadyListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Reason 1 is a user gesture; camera moves started by the app leave the buttons alone.
        if (reason == 1) {
            RouteSelectFragment.triggerResetStartButtons(fragment);
        }
    }

    /** The map is dragged by the user: the same as a camera move started by a gesture. */
    @Override
    public final void onReady() {
        onCameraMoveStarted(1);
    }

    public CameraMoveListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
