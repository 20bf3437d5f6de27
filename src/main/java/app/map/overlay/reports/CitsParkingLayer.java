/*
 * Report layer that shows off-street parkings near the route destination and opens a parking
 * detail screen when one is tapped. fillReports subscribes to two buses: route updates decide when
 * the layer is loaded or reset and may request parkings for the destination, while the off-street
 * parking bus delivers a list. Both handlers store into parkingList and refresh. loadReports hands
 * out that list only while loaded is true, so parkings stored earlier stay hidden until a route
 * update in state 4 sets it.
 */
package app.map.overlay.reports;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.valsaren.sdk.map.GeoObject;

import java.util.ArrayList;
import java.util.List;

import app.cits.events.ActiveEventTracker;
import app.config.contract.AppUtils;
import route.RouteProgress2;
import app.event.bus.RouteEventBuses;
import app.map.layers.ReportLayer;
import app.misc.CitsHelper;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.controllers.activities.citsParking.CitsParkingActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsParking;

import rx.Subscription;

public class CitsParkingLayer extends ReportLayer {
    public static final String TAG = "e";
    /**
     * Set by route state 4 and cleared by states 3, 7 and 8. It decides what loadReports returns.
     */
    public boolean loaded = false;
    /**
     * After a reset this may be null until the parking bus or a state-4 update replaces it.
     */
    public List<CitsParking> parkingList = new ArrayList<>();

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public int getLayerId() {
        return 0;
    }

    @Override
    public int getThreshold() {
        return 35;
    }

    @Override
    public PreferenceStore getSettings() {
        return null;
    }

    @Override
    public boolean handleClick(GeoObject geoObject, BaseReport baseReport) {
        // The cast assumes every report in this layer is a CitsParking, which holds for the list
        // loadReports returns.
        CitsParking citsParking = (CitsParking) baseReport;
        Intent intent = new Intent(this.context, CitsParkingActivity_.class);
        intent.putExtra("mCitsParking", citsParking);
        // The destination extra is found or created from the parking's location and name.
        intent.putExtra("mDestination", CitsHelper.findOrCreateDestination(this.context, citsParking.getLocation(), citsParking.getName()));
        this.context.startActivity(intent);
        return true;
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        Subscription subscription = RouteEventBuses.getBusUpdated().subscribe(update -> {
            RouteProgress2 route = update.route;
            int state = update.routeState;
            // state 4 loads the parkings around the destination once; states 3, 7 and 8 reset the layer
            if (state != 3) {
                if (state == 4) {
                    String tag = TAG;
                    // If the route has no destination, loaded stays false, so a later state-4
                    // update tries again.
                    if (!loaded && route.route.getDestination() != null) {
                        loaded = true;
                        // A non-empty list already present is shown as is and no fetch is started;
                        // the reset branch sets it to null, which forces a fetch next time.
                        if (parkingList != null && !parkingList.isEmpty()) {
                            refresh();
                            return;
                        }
                        ActiveEventTracker fetcher = ActiveEventTracker.Companion.getInstance(context);
                        // The list is emptied before the request, so nothing is shown until the
                        // off-street parking bus supplies a list.
                        parkingList = new ArrayList<>();
                        LatLng destination = route.route.getDestination();
                        fetcher.requestParkingsAt(AppUtils.Helpers.createLocation(destination.latitude, destination.longitude));
                        refresh();
                    }
                    return;
                }
                if (state != 7 && state != 8) {
                    return;
                }
            }
            String tag = TAG;
            loaded = false;
            // Null rather than empty makes the next state-4 update fetch again. While loaded is
            // false, loadReports returns a new empty list instead of this null.
            parkingList = null;
            refresh();
        });
        subscriptionManager.subscriptions.add(subscription);
        Subscription subscription2 = AppUtils.Helpers.getOffStreetParkingBus().subscribe(parkings -> {
            parkingList = parkings;
            refresh();
        });
        subscriptionManager.subscriptions.add(subscription2);
        // Since loaded starts false, this first refresh draws an empty layer.
        refresh();
    }

    @Override
    public List<CitsParking> loadReports(Integer num) {
        // For example, three parkings delivered by the bus while loaded is false give an empty
        // list here; after a state-4 update they are returned as they are.
        return this.loaded ? this.parkingList : new ArrayList<>();
    }
}
