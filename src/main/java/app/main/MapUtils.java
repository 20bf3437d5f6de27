package app.main;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.core.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

/**
 * Map helpers for the report share screen.
 */
public final class MapUtils {
    /**
     * Static helpers only.
     */
    private MapUtils() {
    }

    /**
     * Java entry points forwarding unchanged to the Kotlin helpers in AppUtilsKt.
     */
    public static MarkerOptions createReportMarker(BaseReport report, Context context) {
        return AppUtilsKt.createReportMarker(report, context);
    }

    /** The styled trajectory line, or null when the report has none. */
    public static PolylineOptions createTrajectPolyline(BaseTrajectReport report, Context context) {
        return AppUtilsKt.createTrajectPolyline(report, context);
    }

    /**
     * Runs f on the main thread once the delay has passed.
     */
    public static void postDelayedOnMainThread(long delay, Function0 f) {
        AppUtilsKt.postDelayedOnMainThread(delay, f);
    }
}
