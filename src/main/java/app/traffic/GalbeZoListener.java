/*
 * Listing callback that, when places load, activates the first returned route progress. It then
 * builds a GalbeZo report from the constructor's position, speed range, road name, bearing and
 * direction. The report is placed in both the default report store and the area reports service
 * before the storage settings SDK is initialized. Route results are ignored.
 */
package app.traffic;

import android.content.Context;

import java.util.List;

import app.config2.ConfigAccess;
import route.RouteProgress2;
import n.a.f.d.reports.DefaultReportStore;
import app.listing.ListingCallback;
import markers.MarkerInfo;
import app.route.model.RouteResult;
import app.service.reports.SignalReportsInAreaService;
import n.a.f.q.reports.ReportFactoryKt;
import kotlin.collections.CollectionsKt;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

/**
 * Stores the first loaded place and publishes a test speed trap at the given position.
 */
public final class GalbeZoListener implements ListingCallback {

    public final Context context;
    public final double latitude;
    public final double longitude;
    public final float minSpeed;
    public final float maxSpeed;
    public final String roadName;
    /**
     * Boxed so a missing bearing can be passed to the factory as null.
     */
    public final Float bearing;
    public final String direction;

    public GalbeZoListener(
            Context context,
            double latitude,
            double longitude,
            float minSpeed,
            float maxSpeed,
            String roadName,
            Float bearing,
            String direction) {

        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.roadName = roadName;
        this.bearing = bearing;
        this.direction = direction;
    }

    @Override
    public void onPlacesLoaded(RouteResult routeResult, List<RouteProgress2> list) {
        RouteProgress2 placeResult;
        // A null or empty list ends the callback with nothing activated, stored or initialized.
        if (list != null && (placeResult = CollectionsKt.firstOrNull(list)) != null) {
            ConfigAccess.getProfileSettings(this.context).activateRoute(placeResult);
            // The factory also gets fixed literals: 20, 0, two "00:00" strings, and the labels
            // "test place" and "test direction". The constructor's bearing and direction are
            // passed last.
            GalbeZo galbeZo = ReportFactoryKt.createGalbeZo(
                    this.latitude,
                    this.longitude,
                    20,
                    0,
                    "00:00",
                    "00:00",
                    this.minSpeed,
                    this.maxSpeed,
                    this.roadName,
                    "test place",
                    "test direction",
                    this.bearing,
                    this.direction
            );
            // The same report object goes to both holders, so the store and the service point at
            // one instance.
            DefaultReportStore.getInstance(this.context).currentReport = galbeZo;
            SignalReportsInAreaService.getInstance(this.context).lastReport = galbeZo;
            // The SDK is initialized only after both report fields are set.
            ConfigAccess.getStorageSettings(this.context).initializeSdk();
        }
    }

    @Override
    public void onRoutesLoaded(RouteResult routeResult, List<MarkerInfo> list) {

    }
}
