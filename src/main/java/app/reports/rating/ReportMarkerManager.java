/*
 * Decides which stored reports appear on the map and reacts when a report marker is tapped.
 * getVisibleReports reads all reports for each given country id from DefaultReportStore and keeps
 * some of them according to ReportAlertFilter and road checks. It then reports through
 * onResultsCallback whether any kept report should alert. The markers set, map controller and
 * application context are shared with AddReportMarker and RemoveReportMarkers.
 */
package app.reports.rating;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import n.a.f.d.reports.DefaultReportStore;
import app.map.marker2.ReportMarker;
import app.map.marker3.MapController;
import app.warning.filter.ReportAlertFilter;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class ReportMarkerManager implements MapController.ReportMarkerListener {
    public final Context appContext;
    /**
     * Markers currently on the map; AddReportMarker adds to it and RemoveReportMarkers empties it.
     */
    public final HashSet<ReportMarker> markers;
    /**
     * Assigned from outside; while it is null, AddReportMarker adds nothing.
     */
    public MapController mapController;
    public final DefaultReportStore reportDataManager;
    public final ReportAlertFilter reportFilter;
    public Runnable onShowInfo;
    /**
     * Receives true when at least one isTalsaLor incident passed the alert filter in the latest
     * getVisibleReports call.
     */
    public Function1<? super Boolean, Unit> onResultsCallback;

    public ReportMarkerManager(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "appContext");
            throw null;
        }
        // Keeps the application context rather than the context that was passed in.
        this.appContext = context.getApplicationContext();
        this.reportDataManager = DefaultReportStore.getInstance(context);
        this.reportFilter = new ReportAlertFilter();
        this.markers = new HashSet<>();
    }

    public final List<BaseReport> getVisibleReports(Collection<Integer> countryIds) {
        ArrayList visibleReports = new ArrayList();
        boolean alerting = false;
        for (Number countryId : countryIds) {
            DefaultReportStore defaultReportStore = this.reportDataManager;
            Iterable<BaseReport> allReports = defaultReportStore.getAllReports(Integer.valueOf(countryId.intValue()));
            Intrinsics.checkNotNullExpressionValue(allReports, "baseReportDataManager.ge\u2026eportsForCountry(country)");
            for (BaseReport baseReport : allReports) {
                // isTalsaLor incidents are kept when the filter alerts on them or their road
                // passes isCodeA or isCodeN, but only the filter sets the alerting flag. Traffic
                // jams and accident incidents are kept only when the filter alerts, and they never
                // set the flag. All other reports are dropped. Example: an isTalsaLor incident
                // that the filter rejects but whose road passes isCodeA is shown, while the
                // callback still gets false.
                if (baseReport.isIncident() && baseReport.asIncident().isTalsaLor()) {
                    boolean shouldAlert = this.reportFilter.shouldAlert(baseReport);
                    if (shouldAlert || AppUtils.Helpers.isCodeA(baseReport.asIncident().getRoad()) || AppUtils.Helpers.isCodeN(baseReport.asIncident().getRoad())) {
                        visibleReports.add(baseReport.asIncident());
                    }
                    if (shouldAlert) {
                        alerting = true;
                    }
                } else if (baseReport.isTrafficJam() || (baseReport.isIncident() && baseReport.asIncident().getType() == Incident.IncidentType.ACCIDENT)) {
                    if (this.reportFilter.shouldAlert(baseReport)) {
                        visibleReports.add(baseReport);
                    }
                }
            }
        }
        // Invoked once per call even when no country ids are given, in which case it receives
        // false.
        Function1<? super Boolean, Unit> callback = this.onResultsCallback;
        if (callback != null) {
            callback.invoke(alerting);
        }
        return visibleReports;
    }

    @Override // app.map.marker3.MapController.ReportMarkerListener
    public void onReportMarker(BaseReport baseReport, Marker marker) {
        if (baseReport == null) {
            Intrinsics.checkNotNullParameter(null, "baseReport");
            throw null;
        }
        if (marker == null) {
            Intrinsics.checkNotNullParameter(null, "marker");
            throw null;
        }
        // Only these four report types open an info window: onShowInfo runs first, then the tapped
        // marker's window is shown. Taps on other report types are ignored.
        if ((baseReport instanceof GalbeZo) || (baseReport instanceof TrafficJam) || (baseReport instanceof AvgSpeedCheck) || (baseReport instanceof Incident)) {
            Runnable runnable = this.onShowInfo;
            if (runnable != null) {
                runnable.run();
            }
            marker.showInfoWindow();
        }
    }
}
