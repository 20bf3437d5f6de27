/*
 * Decides from route updates whether the owning CITS service may use priority, through
 * BaseCitsService.setPriorityAllowed. For a route in state 3, it keeps the parts whose start
 * geohashes overlap the owner's getPortalTypes set. It then tests each kept part's start and end
 * against a fixed polygon, and the first part with either point inside sets priority to true.
 * State 1 sets priority to false, and any other state leaves it unchanged. The service is reached
 * through the CitsLocationProvider the checker was built with.
 */
package app.cits.service;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import route.RouteProgress2;
import route.RoutePart2;
import app.event.bus.RouteEvent;
import com.google.maps.android.PolyUtil;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import kotlin.collections.CollectionsKt;

public final class RouteClosureChecker<T> implements Action1<T> {
    public final CitsLocationProvider locationProvider;

    @Override
    public final void call(T t) {
        RouteEvent routeEvent = (RouteEvent) t;
        int routeState = routeEvent.routeState;
        if (routeState == 3) {
            List<RoutePart2> openParts = new ArrayList<>();
            RouteProgress2 route = routeEvent.route;
            // A null route leaves the list empty, which leads to priority being set to false.
            if (route != null) {
                for (RoutePart2 routePart : route.parts) {
                    Set<GeoHash> set = routePart.startHashes;
                    Intrinsics.checkNotNullExpressionValue(set, "routePart.geoHashes");
                    // Only parts that share a geohash with the portal set are kept; the polygon is
                    // tested only when at least one part is kept.
                    if (AppUtils.Helpers.anyGeoHashOverlap(set, BaseCitsService.getPortalTypes(this.locationProvider.owner))) {
                        openParts.add(routePart);
                    }
                }
            }
            // Three outcomes are possible: no kept parts sets false, a kept part with a point
            // inside sets true, and kept parts all outside leave the value unchanged.
            if (openParts.size() > 0) {
                // Polygon area that route parts are tested against
                List<LatLng> polygonPoints = CollectionsKt.mutableListOf(new LatLng[]{new LatLng(52.2147797d, 4.9234994d), new LatLng(52.2176194d, 4.9236711d), new LatLng(52.217811d, 4.9063447d), new LatLng(52.225961d, 4.9060872d), new LatLng(52.2258558d, 4.9015382d), new LatLng(52.2179162d, 4.9017098d), new LatLng(52.2171274d, 4.8746732d), new LatLng(52.2201773d, 4.8753598d), new LatLng(52.2285106d, 4.8475305d), new LatLng(52.2298775d, 4.8473589d), new LatLng(52.2357124d, 4.8586027d), new LatLng(52.2377624d, 4.8588602d), new LatLng(52.2463303d, 4.850425d), new LatLng(52.2442282d, 4.8468201d), new LatLng(52.2393404d, 4.8510258d), new LatLng(52.237238d, 4.8487084d), new LatLng(52.2355034d, 4.8494808d), new LatLng(52.2328751d, 4.8431294d), new LatLng(52.2359239d, 4.8358338d), new LatLng(52.233979d, 4.8330872d), new LatLng(52.2296684d, 4.8302548d), new LatLng(52.2271449d, 4.8366921d), new LatLng(52.2277232d, 4.837722d), new LatLng(52.2181013d, 4.8693936d), new LatLng(52.2118401d, 4.866473d), new LatLng(52.2099468d, 4.8725669d), new LatLng(52.2141541d, 4.8736827d), new LatLng(52.2141015d, 4.8784893d), new LatLng(52.210052d, 4.88012d), new LatLng(52.2090001d, 4.8838966d), new LatLng(52.2073696d, 4.8847549d), new LatLng(52.207317d, 4.8890464d), new LatLng(52.2145748d, 4.8881881d), new LatLng(52.2144974d, 4.9015542d), new LatLng(52.2054512d, 4.9022409d), new LatLng(52.2051882d, 4.9071332d), new LatLng(52.2143396d, 4.9079057d), new LatLng(52.2147797d, 4.9234994d)});
                for (RoutePart2 routePart2 : openParts) {
                    Intrinsics.checkNotNullExpressionValue(routePart2, "routePart");
                    LatLng start = routePart2.start;
                    // The start is tested first and the end only when the start is outside; with
                    // geodesic false, PolyUtil treats the polygon edges as rhumb lines.
                    if (!PolyUtil.containsLocation(new LatLng(start.latitude, start.longitude), polygonPoints, false)) {
                        LatLng end = routePart2.end;
                        if (!PolyUtil.containsLocation(new LatLng(end.latitude, end.longitude), polygonPoints, false)) {
                            continue;
                        }
                    }
                    // The first part found inside decides the result, and later parts are not
                    // checked.
                    BaseCitsService.setPriorityAllowed(this.locationProvider.owner, true);
                    return;
                }
                // Reached when every kept part lies outside; setPriorityAllowed is not called, so
                // the previous value stays.
                return;
            }
            BaseCitsService.setPriorityAllowed(this.locationProvider.owner, false);
        } else if (routeState == 1) {
            BaseCitsService.setPriorityAllowed(this.locationProvider.owner, false);
        }
    }

    public RouteClosureChecker(CitsLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }
}
