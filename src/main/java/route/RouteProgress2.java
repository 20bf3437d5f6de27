/*
 * Tracks progress along a route. The constructor keeps only the application context, then calls
 * init. init splits every route polyline into segments, collects their coarse and fine geohashes,
 * and gathers the results of two country lookups. The other methods answer queries about remaining
 * segments, arrival time, line width and nearness to the route's origin. Each of them reads the
 * fields init fills.
 */
package route;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.config.contract.AppUtils;
import app.countries2.SupportedCountries;
import app.geo.geohash.GeoHash;
import app.navigation.checker.DimensionUtils;
import app.state.LocationState;
import geo.country.CountryDetectorService;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.routes.BaseRoute;

import org.json.JSONException;

/**
 * Serializable progress along a route.
 */
public class RouteProgress2 implements Serializable {

    /*
     * Application context, so the RouteProgress class does not leak another context
     */
    public final Context context;

    /*
     * The last route part the user passed.
     */
    public RoutePart2 lastPassedPart;

    /*
     * Parts of the route.
     */
    public List<RoutePart2> parts;

    /*
     * Geohashes (precision 5) of the route parts.
     */
    public Set<GeoHash> abroadHashes;

    /*
     * Geohashes (precision 7) of the route parts.
     */
    public Set<GeoHash> supportHashes;

    /*
     * The full original route.
     */
    public BaseRoute route;

    /**
     * init fills this with the codes returned by both country lookups, over the coarse geohashes
     * and over sampled route points. Because it is a set, a repeated code is kept once.
     */
    public Set<Integer> passedIndexes;

    /**
     * Set to -1 by the constructor; nothing in this class changes it.
     */
    public int currentIndex;

    /**
     *
     * Construct a RouteProgress, keeping only the application context.
     */
    public RouteProgress2(Context appContext, BaseRoute appRoute) {
        this.route = appRoute;
        this.context = appContext.getApplicationContext();
        this.abroadHashes = Collections.synchronizedSet(new HashSet<GeoHash>());
        this.supportHashes = Collections.synchronizedSet(new HashSet<GeoHash>());
        this.parts = Collections.synchronizedList(new ArrayList<RoutePart2>());
        this.passedIndexes = Collections.synchronizedSet(new HashSet<Integer>());
        this.currentIndex = -1;
        // init runs last because it reads route and context, which are set above.
        init();
    }

    public final void init() {
        Set<GeoHash> tempAbroadHashes = new HashSet<>();
        Set<GeoHash> tempSupportHashes = new HashSet<>();
        List<RoutePart2> parts = new ArrayList<>();
        Set<Integer> tempPassedIndexes = new HashSet<>();

        // Each polyline becomes one segment per pair of neighbouring points, and null or empty
        // point lists are skipped. Example: points A,B,B,C give the segments A-B and B-C, because
        // the pair B-B is dropped.
        for (PolylineOptions polylineOptions : this.route.getPolylines()) {
            if (polylineOptions.getPoints() == null || polylineOptions.getPoints().size() == 0) {
                continue;
            }
            for (int i = 0, len = polylineOptions.getPoints().size(); i < len; i++) {
                // The last index has no next point, so the loop stops there, and a one-point
                // polyline makes no segment.
                if ((i + 1) >= len) {
                    break;
                }

                Location curPoint = AppUtils.Helpers.toLocation(polylineOptions.getPoints().get(i));
                Location nextPoint = AppUtils.Helpers.toLocation(polylineOptions.getPoints().get(i + 1));

                // A pair that shares both its latitude and its longitude makes no part.
                if (curPoint.getLatitude() == nextPoint.getLatitude()
                        && curPoint.getLongitude() == nextPoint.getLongitude()) {
                    continue;
                }

                RoutePart2 part = new RoutePart2(curPoint, nextPoint);

                // Precision-5 hashes of both ends go to the coarse set, and precision-7 hashes to
                // the fine set.
                tempAbroadHashes.addAll(part.startHashes);
                tempSupportHashes.addAll(part.endHashes);
                parts.add(part);
            }
        }

        try {
            // A JSONException from this lookup is ignored, which leaves only the codes from the
            // sampled points.
            tempPassedIndexes.addAll(SupportedCountries.getInstance(this.context).getCountryCodesFor(tempAbroadHashes));
        } catch (JSONException e) {
        }

        List<LatLng> samplePoints = new ArrayList<>();
        // If route has more then 5 points, take a sample of points across the route
        if (getPoints().size() <= 5) {
            // With more than five route points the step is size/4 in integer division, and the
            // last point is always added. Example: 10 points give step 2, which samples 0, 2, 4, 6
            // and 8, then 9.
            samplePoints = getPoints();
        } else {
            // Take every [size/4] point, plus the last one
            for (int i = 0; i < getPoints().size(); i += (getPoints().size() / 4)) {
                samplePoints.add(getPoints().get(i));
            }
            samplePoints.add(getPoints().get(getPoints().size() - 1));
        }
        for (LatLng p : samplePoints) {
            // Each sampled point is turned into a Location for the country detector, and the code
            // it returns joins the same set.
            tempPassedIndexes.add(CountryDetectorService.getInstance(this.context).detectCountry(AppUtils.Helpers.toLocation(p)));
        }

        // The fields are assigned only after every lookup has finished, so each one moves straight
        // from its old collection to a fully built one.
        this.abroadHashes = tempAbroadHashes;
        this.supportHashes = tempSupportHashes;
        this.passedIndexes = tempPassedIndexes;
        this.parts = parts;
    }

    public List<LatLng> getPoints() {
        return this.route.getPoints();
    }

    public final String getArrivalTime() {
        // Remaining seconds above Integer.MAX_VALUE are clamped before they are added to the
        // current local time. Example: 90 seconds from 9:05:00 prints "9:06".
        int seconds = (getRemainingSeconds() <= Integer.MAX_VALUE
                ? Long.valueOf(getRemainingSeconds()).intValue()
                : Integer.MAX_VALUE);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);

        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        return sdf.format(calendar.getTime());
    }

    public final String getEtaUtc() {

        // This uses the same offset as getArrivalTime, but formats it in UTC as a timestamp with
        // milliseconds and a literal Z.
        int seconds = (getRemainingSeconds() <= Integer.MAX_VALUE
                ? Long.valueOf(getRemainingSeconds()).intValue()
                : Integer.MAX_VALUE);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }

    public final synchronized List<PolylineOptions> getPolylines() {
        // Sets the width of every polyline to 8 units, turned into pixels by DimensionUtils. It
        // then returns the result of a second call to route.getPolylines.
        for (PolylineOptions polylineOption : this.route.getPolylines()) {
            polylineOption.width(DimensionUtils.toPixels(8));
        }
        return this.route.getPolylines();
    }

    public List<RoutePart2> getRemainingParts() {
        // User hasn't passed any part yet
        if (this.lastPassedPart == null) {
            // The list field itself is returned, not a copy.
            return this.parts;
        }

        // Drop the parts before the last passed part
        List<RoutePart2> pointsUserStillHasToPass = new ArrayList<>(this.parts);
        Iterator<RoutePart2> iterator = pointsUserStillHasToPass.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(this.lastPassedPart)) {
                break;
            } else {
                iterator.remove();
            }
        }

        return pointsUserStillHasToPass;
    }

    public final String getRouteName() {
        return this.route.getDisplayName();
    }

    public final long getRemainingSeconds() {
        // The route's end time is used directly as the remaining seconds.
        return this.route.getEndTime();
    }

    public boolean equals(Object obj) {
        // Equality goes by route alone.
        return obj != null
                && (obj instanceof RouteProgress2)
                && Intrinsics.areEqual(this.route, ((RouteProgress2) obj).route);
    }

    public int hashCode() {
        return this.route.getRouteId().hashCode();
    }

    public final boolean isNearUser() {
        // Returns false when there is no last location. Otherwise it needs the route's origin, and
        // that origin must lie within 2000 metres of the location.
        Location latestLocation = LocationState.lastLocation;

        if (latestLocation == null) {
            return false;
        }

        LatLng startPoint = this.route.getOrigin();
        return startPoint != null
                && latestLocation.distanceTo(AppUtils.Helpers.createLocation(startPoint.latitude, startPoint.longitude)) <= 2000;
    }

    /**
     * The given line is discarded; the body is empty.
     */
    public final void log(final String line) {
    }
}
