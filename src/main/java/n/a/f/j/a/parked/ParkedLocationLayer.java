/*
 * An overlay layer showing at most one parked-location marker, driven by drive state changes. On
 * each change it empties its list, and adds a marker at the current position only for IDLE or
 * IDLE_WHILE_DRIVING. The first idle change reads the last known position stored in preferences;
 * later ones use the live LocationState.lastLocation. It always redraws afterwards, so moving out
 * of the idle states clears the marker.
 */
package n.a.f.j.a.parked;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import app.state.LocationState;
import app.map.overlay2.ReportOverlay;
import app.route.model.DriveState;
import app.event.bus.DriveStateEventBuses;
import n.a.f.q.preferences.PreferenceStore;
import location.LocationService;
import event.bus.SubscriptionManager;
import android.text.TextUtils;

import nl.talririx.fmcore.data.model.reports.MyParkedLocation;

import rx.Subscription;

public final class ParkedLocationLayer extends ReportOverlay {

    public List<MyParkedLocation> parkedLocations = new ArrayList<>();
    /**
     * True until the first idle drive state is handled; after that, the stored preference position
     * is not read again.
     */
    public Boolean initialLocationPending = true;
    public Context appContext;

    public ParkedLocationLayer(Context context) {
        this.appContext = context;

        this.context = appContext;
    }

    @Override
    public int getLayerId() {
        return 0;
    }

    @Override
    public PreferenceStore getSettings() {
        return null;
    }

    @Override
    public int getThreshold() {
        return 900;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        Subscription s = DriveStateEventBuses.getBusDriveStateChanged().subscribe((driveState) -> {
            // Cleared on every emission, so a marker from an earlier idle state does not carry
            // over.
            if (!this.parkedLocations.isEmpty()) {
                this.parkedLocations.clear();
            }

            if (driveState == DriveState.IDLE || driveState == DriveState.IDLE_WHILE_DRIVING) {
                Double lat, lng;

                // The first idle state uses the stored last known position
                if (this.initialLocationPending == true) {
                    String latStr = LocationService.lastKnownLatPref.getValue(this.context);
                    String lngStr = LocationService.lastKnownLngPref.getValue(this.context);

                    // If either stored string is empty, no position is known and no marker is
                    // added for this change.
                    if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)) {
                        lat = null;
                        lng = null;
                    } else {
                        lat = Double.parseDouble(latStr);
                        lng = Double.parseDouble(lngStr);
                    }

                    // Set false even when no stored position was found, so the next idle change
                    // falls through to the live location.
                    initialLocationPending = false;
                } else {
                    Location lastLocation = LocationState.lastLocation;
                    if (lastLocation != null) {
                        lat = lastLocation.getLatitude();
                        lng = LocationState.lastLocation.getLongitude();
                    } else {
                        lat = null;
                        lng = null;
                    }
                }

                // lat and lng are always assigned together, so checking lat alone is enough.
                if (lat != null) {
                    this.parkedLocations.add(new MyParkedLocation(lat, lng));
                }
            }

            this.refresh();
        });
        subscriptionManager.subscriptions.add(s);
    }

    @Override
    public List loadReports(Integer key) {
        // Returns the same list instance for every key; fillReports clears and refills it in
        // place.
        return this.parkedLocations;
    }
}
