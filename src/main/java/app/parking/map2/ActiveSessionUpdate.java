/*
 * Handles each parking service update. It always hides the loader first. When a session is active,
 * it selects the session's location and places a marker there, either at once or after the map
 * loads, then marks parking as selected and removes the map overlay. With no session, it attaches
 * the map listener instead. Both branches end by storing the session on the fragment and reloading
 * the license plates.
 */
package app.parking.map2;

import android.content.Context;

import app.model.SelectionState;
import app.map.marker3.MapController;
import app.util.singleton.SingletonHolder;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.services.parking.model.common.Parking4411Location;

public final class ActiveSessionUpdate implements Action1<Parking4411Update> {
    public final ParkingMapFragment fragment;

    public ActiveSessionUpdate(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Parking4411Update it) {
        this.fragment.setLoaderShown(false);
        if (it.getActiveParkingSession() != null) {
            SingletonHolder holder = Parking4411Service.Companion;
            // The service singleton needs a context, and here it comes from the fragment's current
            // view, so that view must exist when an update arrives.
            Context context = this.fragment.getCurrentView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "currentView.context");
            Parking4411Location location = ((Parking4411Service)holder.getInstance(context)).getActiveParkingSessionLocation();
            if (location != null) {
                this.fragment.setSelectedLocation(location);
                MapController controller = this.fragment.getMapFragment().mapManager;
                GoogleMap.OnMapLoadedCallback callback = new ActiveSessionMapLoaded(location, this);
                // Run now if the map is ready, otherwise once it has loaded
                if (controller.googleMap != null) {
                    callback.onMapLoaded();
                } else {
                    controller.mapLoadedCallbacks.add(callback);
                }
            }

            // This is set even when the session has no location, so the state can be SELECTED
            // while no marker has been drawn.
            this.fragment.setParkingState(SelectionState.SELECTED);
            this.fragment.detachMapOverlay();
        } else {
            this.fragment.attachMapListener();
        }

        // This runs for both branches, so an update without a session replaces any stored session
        // with null.
        this.fragment.setParkingSession(it.getActiveParkingSession());
        this.fragment.loadLicensePlates(null);
    }
}
