/*
 * Wraps a route-calculation SDK Route as a BaseRoute that can be drawn on a map and passed through
 * a Parcel. The Route constructor copies the route's name, timing values and traffic delay into
 * the base fields, then converts the route geometry into a list of LatLng points. Origin,
 * destination and the polyline are all derived from those points afterwards. Only base-class state
 * travels through a Parcel, so an instance rebuilt by CREATOR keeps its points but has no Route.
 */
package nl.talririx.fmcore.models.data.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.routecalculation.Route;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.routes.BaseRoute;

public final class NavigationRoute extends BaseRoute implements Parcelable {
    /**
     * Android finds this static field by name when it unparcels a NavigationRoute; it builds
     * instances through the Parcel constructor.
     */
    public static final RouteCreator CREATOR = new RouteCreator(null);

    /**
     * Set only by the Route constructor, so it stays null for instances made from a Parcel.
     */
    public Route route;

    @Override
    public List<PolylineOptions> getPolylines() {
        // A fresh single-polyline list is built from the current points on each call, so a later
        // setPoints shows up in the next result; an empty point list gives one polyline with no
        // vertices.
        PolylineOptions[] polylines = new PolylineOptions[1];
        PolylineOptions options = new PolylineOptions().addAll(getPoints());
        Intrinsics.checkNotNullExpressionValue(options, "PolylineOptions().addAll(gpsPath)");
        polylines[0] = options;
        return CollectionsKt.arrayListOf(polylines);
    }

    public final Route getRoute() {
        return this.route;
    }

    @Override
    public void setPolylines(List<PolylineOptions> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LatLng getOrigin() {
        // First geometry point, or null when the route has no points.
        return CollectionsKt.firstOrNull(getPoints());
    }

    @Override
    public LatLng getDestination() {
        // Last geometry point, or null when the route has no points.
        return CollectionsKt.lastOrNull(getPoints());
    }

    @Override
    public void setOrigin(LatLng latLng) {
    }

    @Override
    public void setDestination(LatLng latLng) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "dest");
            throw null;
        }
        // Only the base-class fields are written; the Route object is not parcelled.
        super.writeToParcel(parcel, flags);
    }

    public NavigationRoute(Parcel parcel) {
        super(parcel);
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        new ArrayList<>();
    }

    public NavigationRoute(Route route) {
        super();
        // A null route is rejected with an exception before any field is set; the steps below then
        // store the name as the route id before timing and geometry.
        if (route == null) {
            Intrinsics.checkNotNullParameter(null, "route");
            throw null;
        }
        new ArrayList<>();
        this.route = route;
        String name = route.getName();
        Intrinsics.checkNotNullExpressionValue(name, "route.name");
        setRouteId(name);
        setStartTime(route.getLength());
        setEndTime(route.getEstimatedTime());
        // Only a positive traffic delay is kept, otherwise 0
        long duration = 0L;
        // The delay is the estimated time minus the time ignoring traffic, and it is used only
        // when the latter is positive: 1500 and 1200 give a duration of 300, while 1100 and 1200
        // give a negative delay and leave it at 0.
        if (route.getEstimatedTimeIgnoringTrafficDelay() > 0) {
            long delay = route.getEstimatedTime() - route.getEstimatedTimeIgnoringTrafficDelay();
            if (delay > 0L) {
                duration = delay;
            }
        }
        setDuration(duration);
        Iterable<MapCoordinates> geometry = route.getGeometry();
        Intrinsics.checkNotNullExpressionValue(geometry, "route.geometry");
        ArrayList<LatLng> points = new ArrayList<>();
        // Each SDK coordinate becomes a LatLng with the same latitude and longitude, and the
        // geometry's order is kept so the first and last entries serve as origin and destination.
        for (MapCoordinates mapCoordinates : geometry) {
            points.add(new LatLng(mapCoordinates.getLatitude(), mapCoordinates.getLongitude()));
        }
        setPoints(points);
    }

    public static final class RouteCreator implements Parcelable.Creator {
        /**
         * The marker argument is not used; CREATOR passes null.
         */
        public RouteCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
            return new NavigationRoute(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            // Gives a typed NavigationRoute array of the requested length, with every entry null.
            return new NavigationRoute[size];
        }
    }
}
