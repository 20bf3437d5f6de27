package app.reports;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.contract.AppUtils;
import app.factory.ContextWindowView;
import app.map.marker2.ReportMarker;
import app.map.marker3.MapController;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import route.RouteProgress2;
import route.RoutePart2;

/**
 * Shows the reports that lie along a route as markers on a map; showing another route replaces
 * them. The search runs off the main thread, the markers are placed on it.
 */
public final class ReportsOnRouteManager {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so searches run one at a time in the order they were asked for.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Used only on the main thread, in draw.
     */
    public final List<ReportMarker> markers = new ArrayList<>();
    public MapController.ReportMarkerListener markerListener;

    public ReportsOnRouteManager(Context context) {
        this.context = context;
    }

    public void showReportsOnRoute(MapController map, RouteProgress2 route, MapController.ReportMarkerListener listener) {
        // Searches are queued in order, so the route asked for last is also drawn last and wins.
        executor.execute(() -> {
            List<BaseReport> reports = findReports(route);
            // Markers can only be added on the main thread.
            handler.post(() -> draw(map, reports, listener));
        });
    }

    /** The reports of the countries the route passes that lie on one of its parts. */
    public List<BaseReport> findReports(RouteProgress2 route) {
        ContextWindowView routes = ContextWindowView.companion.getInstance(context);
        // Insertion-ordered set: a report that lies on several parts or in several countries is
        // kept once, in the order first found.
        Set<BaseReport> found = new LinkedHashSet<>();
        // The route's lists are copied so the background loop does not walk them while they may
        // change.
        for (Integer country : new ArrayList<>(route.passedIndexes)) {
            List<BaseReport> candidates = new ArrayList<>(routes.filterReports(routes.destinationRepo.getAllReports(country), route.abroadHashes));
            // Average speed checks are searched along with the ordinary reports.
            candidates.addAll(routes.filterReports(routes.destinationRepo.getAvgSpeedChecks(country), route.abroadHashes));
            for (RoutePart2 part : new ArrayList<>(route.parts)) {
                for (BaseReport report : candidates) {
                    if (!found.contains(report) && AppUtils.Helpers.isReportOnRoute(report, part)) {
                        found.add(report);
                    }
                }
            }
        }
        return new ArrayList<>(found);
    }

    public void draw(MapController map, List<BaseReport> reports, MapController.ReportMarkerListener listener) {
        // The old markers and listener go first, so only the latest route's reports stay on the
        // map.
        for (ReportMarker marker : markers) {
            marker.marker.remove();
        }
        markers.clear();
        if (markerListener != null) {
            // The previous listener is removed before the new one is added, so a tap never reaches
            // both.
            map.reportMarkerListeners.remove(markerListener);
        }
        markerListener = listener;
        if (listener != null) {
            map.reportMarkerListeners.add(listener);
        }
        for (BaseReport report : reports) {
            MarkerOptions options = report.getMarkerOptions(context);
            // A report without marker options, or one the map does not add, gets no marker.
            ReportMarker marker = options != null ? map.addReportMarker(report, options) : null;
            if (marker != null) {
                markers.add(marker);
            }
        }
    }
}
