/*
 * Shows parking reports on the map once an active route comes near the user, and opens a detail
 * screen when one is tapped. Route updates drive a loaded flag: the first near-user update in
 * state 4 asks the event tracker for parkings at the route destination, and states 3, 7 and 8
 * clear them. Results arrive on the off-street parking bus into citsParkings, and updateMarkers
 * passes them to setReports only while loaded is set.
 */
package map.citsparking;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import app.cits.events.ActiveEventTracker;
import app.config.contract.AppUtils;
import app.event.bus.RouteEventBuses;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.misc.AppVariant;
import app.misc.CitsHelper;
import route.RouteProgress2;

import nl.talririx.controllers.activities.citsParking.CitsParkingActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsParking;

public class CitsParkingLayer extends ReportOverlay<CitsParking> implements MapController.ReportMarkerListener {

    /**
     * Null until a request is sent or the parking bus delivers a list; reset to null by route
     * states 3, 7 and 8.
     */
    public List<CitsParking> citsParkings;
    /**
     * Gates display: updateMarkers shows citsParkings only while this is true.
     */
    public boolean loaded;

    public ActiveEventTracker eventTracker;

    public CitsParkingLayer(Context aContext, MapController aMapHolder) {
        super(aContext, aMapHolder, null, 0);
        visible2 = true;
        citsParkings = null;
        loaded = false;
        // Registers for marker taps, which arrive in onReportMarker.
        aMapHolder.reportMarkerListeners.add(this);
        if (AppVariant.isCitsInternalOrTalririx()) {
            // eventTracker stays null in other variants, so no parking request goes out there.
            eventTracker = ActiveEventTracker.Companion.getInstance(aContext);
        }
    }

    @Override
    public void onClear() {
        overlayHolder.clear();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        overlayHolder.clear();
    }

    @Override
    public void activate() {
        super.activate();
        // Subscriptions from an earlier activation are dropped first, so repeated activations
        // keep one of each.
        overlayHolder.clear();
        addSubscription(RouteEventBuses.getBusUpdated2().subscribe(event -> {
            RouteProgress2 state = event.route;
            int routeState = event.routeState;

            switch (routeState) {
                case 4:
                    // Runs once per route; loaded stays set until a reset state clears it.
                    if (!loaded && state.isNearUser()) {
                        loaded = true;
                        // Parkings that came in on the bus before the route got near are shown
                        // now, and no new request is sent.
                        if (citsParkings != null) {
                            updateMarkers();
                            return;
                        }
                        // An empty list marks the request as sent, so nothing is drawn until the
                        // bus answers.
                        citsParkings = new ArrayList<>();
                        LatLng loc = state.route.getDestination();
                        if (eventTracker != null) {
                            eventTracker.requestParkingsAt(AppUtils.Helpers.createLocation(loc.latitude, loc.longitude));
                        }
                        updateMarkers();
                    }
                    return;
                case 3:
                case 7:
                case 8:
                    // Clearing both fields lets the next near-user update in state 4 load again.
                    loaded = false;
                    citsParkings = null;
                    updateMarkers();
                    return;
            }
        }));
        addSubscription(AppUtils.Helpers.getOffStreetParkingBus()
                .subscribe(items -> {
                    // Replaces the whole list; while loaded is false it is kept but not drawn.
                    citsParkings = items;
                    updateMarkers();
                }));

        updateMarkers();
    }

    public void updateMarkers() {
        // For example, a list delivered while loaded is false gives setReports an empty list,
        // which removes any parking markers.
        List<CitsParking> parkings =
                loaded
                        ? citsParkings
                        : new ArrayList<CitsParking>();
        setReports(parkings);
    }

    @Override
    public void onReportMarker(BaseReport aReport, Marker aMarker) {
        if (aReport instanceof CitsParking) {
            Intent intent = new Intent(context, CitsParkingActivity_.class);
            intent.putExtra("mCitsParking", aReport);
            Location l = AppUtils.Helpers.toLocation(aMarker.getPosition());
            // The destination is built from the tapped marker's position and title, not from
            // fields of the report.
            intent.putExtra("mDestinationItem", CitsHelper.findOrCreateDestination(context, l, aMarker.getTitle()));
            context.startActivity(intent);
        }
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel3) {

    }

    @Override
    public void onReset() {

    }
}
