/*
 * Turns clustering results and trips into ContentValues rows. clusterPoints reduces each
 * centroid's point list to a center, the plain mean of latitudes and longitudes, plus a radius in
 * degrees, stored under "lat", "long" and "radius". buildTripValues tests each trip's departure
 * and arrival coordinates against point-of-interest circles and writes a row only when both ends
 * fall inside one. Both methods measure flat Euclidean distance on raw latitude/longitude degrees.
 */
package app.cluster;

import android.content.ContentValues;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.trip.model.PointOfInterest;
import app.trip.model.Trip;
import kotlin.jvm.internal.Intrinsics;

public final class ClusterValues {
    /**
     * @param clusters List of all clusteres.
     */
    public static final ArrayList<ContentValues> clusterPoints(List<org.nield.kotlinstatistics.Centroid<LatLng>> clusters) {
        // Returns one row per centroid, in list order. Each centroid needs at least one point:
        // with none, the mean divides by zero and the later get(0) throws. A null list or a null
        // point list ends in an exception from the Kotlin null check.
        if (clusters == null) {
            Intrinsics.checkNotNullParameter(null, "clusters");
            throw null;
        }

        ArrayList values = new ArrayList();
        Iterator iterator = clusters.iterator();

        while (iterator.hasNext()) {
            org.nield.kotlinstatistics.Centroid cluster = (org.nield.kotlinstatistics.Centroid) iterator.next();
            double lat = 0.0D;
            double lng = 0.0D;

            List points = cluster.getPoints();
            if (points == null) {
                Intrinsics.checkNotNullParameter(null, "points");
                throw null;
            }

            int num = points.size();
            Iterator pointIterator = points.iterator();

            while (pointIterator.hasNext()) {
                LatLng point = (LatLng) pointIterator.next();
                lat += point.latitude; lng += point.longitude;
            }

            // For points (10, 20) and (12, 24) the center is (11, 22).
            LatLng center = new LatLng(lat / (double) num, lng / (double) num);
            List pList = cluster.getPoints();
            if (pList == null) {
                Intrinsics.checkNotNullParameter(null, "points");
                throw null;
            }

            // Radius in degrees: at least the offset of the first point, widened to the farthest point.
            LatLng first = (LatLng) pList.get(0);
            // computeOffset moves 200 meters due north (heading 0) from the first point, a
            // latitude change of about 0.0018 degrees, which becomes the smallest radius any
            // cluster can get.
            LatLng offsetPoint = com.google.maps.android.SphericalUtil.computeOffset(first, 200.0D, 0.0D);
            double radius = Math.abs(first.latitude - offsetPoint.latitude);
            Iterator radiusIterator = pList.iterator();

            while (radiusIterator.hasNext()) {
                LatLng p = (LatLng) radiusIterator.next();
                // With the two points above, each lies sqrt(1 + 4) ≈ 2.236 degrees from the
                // center, so the radius grows to 2.236.
                double distance = Math.sqrt(Math.pow(p.latitude - center.latitude, 2.0D) + Math.pow(p.longitude - center.longitude, 2.0D));
                if (distance > radius) {
                    radius = distance;
                }
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put("lat", center.latitude);
            contentValues.put("long", center.longitude);
            contentValues.put("radius", radius);

            values.add(contentValues);
        }

        return values;
    }

    /**
     * Link trips to the points of interest their departure and arrival fall in.
     * @param trips List of trips.
     * @param pois List of Points Of Interests.
     */
    public static final ArrayList<ContentValues> buildTripValues(ArrayList<Trip> trips, ArrayList<PointOfInterest> pois) {
        // An id of 0 stands for no match, so a POI whose pointId is 0 can never link a trip. Null
        // arguments end in an exception from the Kotlin null check.
        if (trips == null) {
            Intrinsics.checkNotNullParameter(null, "trips");
            throw null;
        }

        if (pois == null) {
            Intrinsics.checkNotNullParameter(null, "pois");
            throw null;
        }

        ArrayList tripCV = new ArrayList();
        Iterator iteratorTrips = trips.iterator();

        while (iteratorTrips.hasNext()) {
            Trip trip = (Trip) iteratorTrips.next();
            int departureId = 0;
            int arrivalId = 0;

            Iterator iteratorPois = pois.iterator();
            while (iteratorPois.hasNext()) {
                PointOfInterest poi = (PointOfInterest) iteratorPois.next();
                double distance = Math.sqrt(Math.pow(trip.arrivalLocation.latitude - poi.location.getLatitude(), 2.0D) + Math.pow(trip.arrivalLocation.longitude - poi.location.getLongitude(), 2.0D));
                // Arrival and departure are each checked against every POI, so a round trip links
                // one POI at both ends.
                if (distance <= (double) poi.radius) {
                    // There is no break, so when several circles contain the arrival, the last
                    // matching POI in list order wins.
                    arrivalId = poi.pointId;
                }
                distance = Math.sqrt(Math.pow(trip.departureLocation.latitude - poi.location.getLatitude(), 2.0D) + Math.pow(trip.departureLocation.longitude - poi.location.getLongitude(), 2.0D));
                if (distance <= (double) poi.radius) {
                    departureId = poi.pointId;
                }
            }

            // A trip with either end outside every circle is dropped rather than written with a
            // zero id.
            if (0 != arrivalId && 0 != departureId) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("departureClusterId", departureId);
                contentValues.put("arrivalClusterId", arrivalId);
                // Date-times are stored as their toString text.
                contentValues.put("departureDateTime", trip.departureDateTime.toString());
                contentValues.put("arrivaldateTime", trip.arrivalDateTime.toString());
                tripCV.add(contentValues);
            }
        }

        return tripCV;
    }
}
