/*
 * Base for map screens. The constructor builds a MapScreenFragment with its buttons hidden. Pause,
 * resume and visibility changes are forwarded to it, and each camera move is saved to preferences
 * so the view can be restored later. Subclasses place the controller in their layout and register
 * this fragment as a camera-change listener. refreshOverlays re-attaches every overlay of the
 * controller.
 */
package app.ui.map;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import app.ui.base2.BaseFragment;
import app.map.fragment.MapScreenFragment;
import app.map.overlay3.MapOverlayManager;
import app.misc.PrefKeys;

public class MapFragment extends BaseFragment implements GoogleMap.OnCameraChangeListener {

    public MapScreenFragment mapController;
    public View refreshButton;
    /**
     * Set by the subclass once mapController has been added, so the child transaction runs once
     * per instance.
     */
    public boolean mapAdded = false;

    public MapFragment() {
        MapScreenFragment.MapFragmentBuilder builder = MapScreenFragment.newBuilder();
        builder.setHideButtons(true);
        mapController = (MapScreenFragment) builder.build();
    }

    @Override
    public String getTitle() {
        return "";
    }

    public void refreshOverlays(View v) {
        // Before the map screen has built its controller there is nothing to refresh.
        if (mapController.controller == null) {
            return;
        }
        for (MapOverlayManager overlay : mapController.controller.overlays) {
            overlay.onAttach();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Camera callbacks can arrive while the fragment is not attached; the preference writes
        // need a context, so they are skipped then.
        if (isAdded() && getContext() != null) {
            // Coordinates are narrowed from double to float for storage, so about seven
            // significant digits survive.
            PrefKeys.trafficMapLatitude.put(getContext(), (float) cameraPosition.target.latitude);
            PrefKeys.trafficMapLongitude.put(getContext(), (float) cameraPosition.target.longitude);
            PrefKeys.trafficMapZoom.put(getContext(), cameraPosition.zoom);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Visibility drives the map as well as the lifecycle, so the map is paused while the
            // fragment is hidden from the user even if it stays resumed.
            mapController.onResume();
        } else {
            mapController.onPause();
        }

    }

}
