/*
 * Adds one report's marker to the map and records it in the manager's shared marker set, so that
 * RemoveReportMarkers can later take it off. It reads the manager's map controller when it runs,
 * not when it is built, so it does nothing while no controller is set. When a controller is set,
 * it logs the report, builds marker options from it, makes them visible and hands both to the
 * controller.
 */
package app.reports.rating;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import app.map.marker2.ReportMarker;
import app.map.marker3.MapController;


import nl.talririx.fmcore.data.model.reports.BaseReport;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class AddReportMarker extends Lambda<Unit> implements Function1<Context, Unit> {
    public final /* synthetic */ BaseReport report;
    public final /* synthetic */ ReportMarkerManager markerManager;

    public AddReportMarker(ReportMarkerManager reportMarkerManager, BaseReport baseReport) {
        super(1);
        this.markerManager = reportMarkerManager;
        this.report = baseReport;
    }

    @Override // Function1
    public Unit invoke(Context context) {
        // A null receiver fails the Kotlin null check with an exception before any map work is
        // done.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        MapController mapController = this.markerManager.mapController;
        if (mapController != null) {
            AppUtils.Helpers.logDebug(context, GeneratedOutlineSupport.builder("[ui] adding marker ").append(this.report).toString());
            // An exception while building or adding the marker ends this call quietly, and no
            // marker is recorded.
            try {
                MarkerOptions createReportMarker = AppUtilsKt.createReportMarker(this.report, this.markerManager.appContext);
                // The options may be null; they are then passed to the controller as they are,
                // without the visibility flag.
                if (createReportMarker != null) {
                    createReportMarker.visible(true);
                }
                ReportMarker addReportMarker = mapController.addReportMarker(this.report, createReportMarker);
                // Only a marker that the controller actually returned is tracked, so this path
                // never puts a null entry into the set.
                if (addReportMarker != null) {
                    this.markerManager.markers.add(addReportMarker);
                }
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
