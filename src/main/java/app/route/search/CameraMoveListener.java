package app.route.search;

import com.google.android.gms.maps.GoogleMap;

/**
 * Resets the start buttons when the camera begins to move.
 */
public final class CameraMoveListener implements GoogleMap.OnCameraMoveStartedListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onCameraMoveStarted(int i) {
        // Reason 1 is a user gesture; camera moves started by the app leave the buttons alone.
        if (i == 1) {
            RouteSelectFragment.triggerResetStartButtons(fragment);
        }
    }

    public CameraMoveListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
