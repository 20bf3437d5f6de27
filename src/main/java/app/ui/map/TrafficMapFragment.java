/*
 * Traffic map screen wired through the annotations view-notifier scheme. onCreate registers this
 * fragment with its own notifier and onCreateView inflates the layout. onViewCreated fires the
 * notifier, so onViewChanged can look up views through internalFindViewById. onViewChanged
 * connects the refresh button and builds a MapState with traffic and gestures on and location off.
 * It restores the last saved camera and adds the map controller to the container once per
 * instance.
 */
package app.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.map.overlay3.MapController;
import app.map.overlay3.MapState;
import app.misc.PrefKeys;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrafficMapFragment extends MapFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier injectionScope = new OnViewChangedNotifier();

    public TrafficMapFragment() {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View root = rootView;
        return root == null ? null : (T) root.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injectionScope makes the following registration land on this fragment's
        // notifier. The previous notifier is put back afterwards so other fragments keep theirs.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionScope);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static TrafficMapFragment.Builder newBuilder() {
        return new TrafficMapFragment.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is nulled first, so the check below always passes and every view creation
        // inflates a fresh layout.
        rootView = null;
        if (rootView == null) {
            rootView = (View) inflater.inflate(R.layout.fragment_traffic_map, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references releases the old hierarchy; internalFindViewById returns
        // null until the next inflate.
        rootView = null;
        refreshButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // Notifying the scope calls onViewChanged with this fragment as the source of views.
            injectionScope.notifyViewChanged((HasViews) this);
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshButton = hasViews.internalFindViewById(R.id.refreshButton);
        // The button re-attaches the controller's overlays through MapFragment.refreshOverlays.
        refreshButton.setOnClickListener(this::refreshOverlays);

        MapState state = new MapState();
        state.setLocationEnabled(false);
        state.trafficEnabled = true;
        state.setGesturesEnabled(true);

        // Saved camera values are read back with fixed fallbacks for when nothing has been stored
        // yet. MapFragment.onCameraChange writes these same keys.
        float lat = PrefKeys.trafficMapLatitude.get(getContext(), 50.546688f);
        float lng = PrefKeys.trafficMapLongitude.get(getContext(), 4.590574f);
        float zoom = PrefKeys.trafficMapZoom.get(getContext(), 7.1f);

        state.cameraTarget = new LatLng(lat, lng);
        state.cameraZoom = zoom;

        // The state is kept on the map screen for when its controller is created. If the
        // controller already exists, the state is applied now as well.
        mapController.mapCallbacks = state;
        MapController controller = mapController.controller;
        if (controller != null) {
            controller.setState(state);
        }
        // Registers this fragment so that MapFragment.onCameraChange saves each camera move.
        mapController.mapManager.cameraChangeListeners.add(this);

        // mapAdded outlives view recreation, so the controller is added to mapContainer only for
        // the first view this instance creates.
        if (!mapAdded) {
            mapAdded = true;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.mapContainer, mapController);
            transaction.setTransition(0);
            transaction.commit();
        }
    }

    public static class Builder extends FragmentBuilder<TrafficMapFragment.Builder, MapFragment> {
        @Override
        public MapFragment build() {
            // Returns a TrafficMapFragment typed as MapFragment, carrying the builder's arguments.
            TrafficMapFragment fragment = new TrafficMapFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
