/*
 * Takes every report marker off the map and empties the manager's shared marker set. It takes a
 * Context receiver, like AddReportMarker, so it can be posted with runOnUiThread, where changes to
 * map markers belong.
 */
package app.reports.rating;

import android.content.Context;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.marker2.ReportMarker;

public final class RemoveReportMarkers extends Lambda<Unit> implements Function1<Context, Unit> {
    public final /* synthetic */ ReportMarkerManager markerManager;

    public RemoveReportMarkers(ReportMarkerManager reportMarkerManager) {
        super(1);
        this.markerManager = reportMarkerManager;
    }

    @Override // Function1
    public Unit invoke(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Iterator<ReportMarker> it = this.markerManager.markers.iterator();
        while (it.hasNext()) {
            ReportMarker next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "baseReportMarker");
            next.marker.remove();
        }
        // The set is cleared only after the loop, because removing entries while iterating would
        // throw a ConcurrentModificationException. The next AddReportMarker run then starts from
        // an empty set.
        this.markerManager.markers.clear();
        return Unit.INSTANCE;
    }
}
