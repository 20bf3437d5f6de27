/*
 * Listing callback that, when places load, activates the first returned route progress. It then
 * creates an Incident of the given type at the given position and accuracy, and puts it in both
 * the default report store and the area reports service. Finally it initializes the storage
 * settings SDK. Route results are ignored.
 */
package app.traffic;

import android.content.Context;

import java.util.List;

import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import route.RouteProgress2;
import n.a.f.d.reports.DefaultReportStore;
import app.listing.ListingCallback;
import markers.MarkerInfo;
import app.route.model.RouteResult;
import app.service.reports.SignalReportsInAreaService;
import n.a.f.q.reports.ReportFactoryKt;
import kotlin.collections.CollectionsKt;
import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * Stores the first loaded place and publishes a test incident at the given position.
 */
public final class IncidentListener implements ListingCallback {

    public final Context context;
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final Incident.IncidentType incidentType;

    public IncidentListener(Context context, double latitude, double longitude, float accuracy, Incident.IncidentType incidentType) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.incidentType = incidentType;
    }

    @Override
    public void onPlacesLoaded(RouteResult routeResult, List<RouteProgress2> list) {
        RouteProgress2 placeResult;
        // A null or empty list skips activation, reporting and SDK initialization.
        if (list != null && (placeResult = CollectionsKt.firstOrNull(list)) != null) {
            ConfigAccess.getProfileSettings(this.context).activateRoute(placeResult);
            // The country comes from the default returned by CountryHelper. Road and direction are
            // the fixed labels "test road" and "test direction", and the last argument is an empty
            // string.
            Incident incident = ReportFactoryKt.createIncident(this.latitude, this.longitude, this.accuracy, this.incidentType, CountryHelper.getDefaultCountry(), "test road", "test direction", "");
            // Both holders receive the same incident object.
            DefaultReportStore.getInstance(this.context).currentReport = incident;
            SignalReportsInAreaService.getInstance(this.context).lastReport = incident;
            ConfigAccess.getStorageSettings(this.context).initializeSdk();
        }
    }

    @Override
    public void onRoutesLoaded(RouteResult routeResult, List<MarkerInfo> list) {

    }
}
