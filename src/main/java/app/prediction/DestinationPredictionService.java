/*
 * Predicts where the user is heading from a starting location and rebuilds the stored POIs from
 * recorded trips. onStart loads the completed trips and POIs, then takes the mock location or
 * waits for one real-time location (handled by LocationCallback), starts a trip there and calls
 * predictProbableDestination. Prediction finds the POI containing the location and groups that
 * POI's trip schedules into departure-time windows, checking same-weekday windows first and
 * falling back to weekday or weekend windows. The result, which may be null, is published on the
 * destination-prediction subject, and onStop publishes null again and records the arrival.
 */
package app.prediction;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.bus.RouteSuggestionBusHolder;
import app.cluster.ClusterValues;
import app.cluster.LatLngToPair;
import app.misc.PrefKeys;
import app.logging.ReportLogger;
import app.state.LocationState;
import app.presenter.BasePresenter;
import location.LocationBusesKt;
import event.bus.SubscriptionManager;
import app.util.singleton.SingletonHolder;
import app.data.poi.PoiStore;
import app.trips.store.ClusterTripStore;
import app.trips.store.TripStore;
import event.bus.EventBusSubscriber;
import app.trip.model.PointOfInterest;
import app.trip.model.Trip;
import app.trip.model.TripGroup;
import app.trip.model.TripSchedule;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

import org.apache.commons.math3.ml.clustering.Cluster;
import org.apache.commons.math3.ml.clustering.DBSCANClusterer;
import org.joda.time.DateTime;
import org.nield.kotlinstatistics.Centroid;
import org.nield.kotlinstatistics.ClusterInput;
import org.nield.kotlinstatistics.DoublePoint;

import rx.Subscription;

import unnamed.FloatValueComparator;

/**
 * Predicts the probable destination from the current location and the trips
 * recorded for the POI it lies in, and rebuilds the POIs by clustering the
 * start and end points of the recorded trips.
 */
public final class DestinationPredictionService extends BasePresenter {
    public final Context context;
    public ClusterTripStore tripRepo;
    /**
     * Empty until onStart loads the completed trips, so clustering is skipped if prediction runs
     * earlier.
     */
    public ArrayList<Trip> trips;
    public final SubscriptionManager subscriptions;

    /**
     * Reset only in onStart; predictProbableDestination overwrites it only when a group passes a
     * threshold, so otherwise the previous value is published again.
     */
    public PointOfInterest suggestedPoi;
    public ArrayList<PointOfInterest> pois;
    public PoiStore poiStore;
    public TripStore tripStore;
    /**
     * Minimum occupancy for a group built from trips on today's weekday.
     */
    public final double highConfidence = 0.8;
    /**
     * Lower minimum for the fallback groups built from all weekday or all weekend trips.
     */
    public final double lowConfidence = 0.6;

    public static final Companion Companion = new Companion(null);



    /**
     * A null context makes the Kotlin intrinsic throw a NullPointerException naming the parameter,
     * so the following throw is never reached.
     */
    public DestinationPredictionService(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.context = context;
        tripStore = TripStore.Companion.getInstance(this.context);
        poiStore = new PoiStore(this.context);
        tripRepo = new ClusterTripStore(this.context);
        trips = new ArrayList<>();
        subscriptions = new SubscriptionManager();
    }


    @Override
    public void onStart() {

        // Cleared so a suggestion from an earlier start is not published again when no group
        // passes a threshold.
        suggestedPoi = null;

        trips = tripStore.getCompletedTrips();
        pois = poiStore.getPois();


        Location mockLocation = LocationState.mockLocation;
        if (mockLocation == null) {
            // The holder lets LocationCallback find its own subscription and unsubscribe it after
            // handling the first location.
            final Ref.ObjectRef result = new Ref.ObjectRef();
            result.element = null;

            Subscription subscription = LocationBusesKt.getBusRealTime2().subscribe(new LocationCallback(this, result));
            subscriptions.add(subscription);
            result.element = subscription;
        } else if (mockLocation != null) {
            tripStore.startTrip(mockLocation);
            predictProbableDestination(mockLocation);
        }
    }

    @Override
    public void onStop() {
        // Publishing null clears any suggestion shown to subscribers before the arrival is stored.
        RouteSuggestionBusHolder.getDestinationPrediction().subject.onNext((PointOfInterest) null);
        Location lastLoctation = LocationState.lastLocation;
        if (lastLoctation != null) {
            TripStore store = tripStore;
            // A lastTripId of 0 means no trip was started, so there is no row to update.
            if (store.lastTripId != 0) {
                Location departure = store.startLocation;
                // the arrival is only recorded once the device moved at least 300 m away from the departure
                if (departure != null && lastLoctation.distanceTo(departure) >= 300) {
                    // Joda's toString writes the arrival time in ISO 8601 form.
                    String arrivedAt = new DateTime().toString();
                    ContentValues values = new ContentValues();
                    values.put("arrivalLat", Double.valueOf(lastLoctation.getLatitude()));
                    values.put("arrivalLong", Double.valueOf(lastLoctation.getLongitude()));
                    values.put("arrivedAt", arrivedAt);
                    store.updateTrip(values, store.lastTripId);
                }
            }
        }
    }

    @Override
    public String getName() {
        return "DestinationPredictionService";
    }

    public final void predictProbableDestination(Location location) {
        if (location == null) {
            Intrinsics.checkNotNullParameter(null, "fromLocation");
            throw null;
        }
        // 0 means the location lies in no POI; a POI whose pointId is 0 is treated the same way.
        int currentCluster = 0;

        // the last POI whose radius (plain distance in degrees) contains the location
        if (pois != null) {
            for (PointOfInterest poi : pois) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double poiLatitude = poi.location.getLatitude();
                double poiLongitude = poi.location.getLongitude();
                double latitudeDelta = Math.pow(latitude - poiLatitude, 2);
                // Distance is Euclidean in raw degrees, with no loop break, so the last matching
                // POI wins. Example: location (1.0000, 2.0000) and POI (1.0003, 2.0004) give
                // sqrt(0.0004² + 0.0003²) = 0.0005, inside a radius of 0.001.
                if (Math.sqrt(Math.pow(longitude - poiLongitude, 2) + latitudeDelta) <= poi.radius) {
                    currentCluster = poi.pointId;
                }
            }
        }

        DateTime now = new DateTime();
        if (currentCluster != 0) {
            ArrayList<TripSchedule> tripsByPOI = tripRepo.getClusterTrips(currentCluster);

            // Prediction needs at least two trips from this POI; with fewer, the suggestion stays
            // as it was.
            if (tripsByPOI.size() > 1) {
                DateTime today = new DateTime();
                ArrayList<TripSchedule> todaysPOITrips = new ArrayList<>();
                for (TripSchedule it : tripsByPOI) {
                    // Joda days run from 1 (Monday) to 7 (Sunday), so this keeps trips that
                    // departed on today's weekday.
                    if (it.departureDateTime.getDayOfWeek() == today.getDayOfWeek()) {
                        todaysPOITrips.add(it);
                    }
                }

                List<TripGroup> currentTimeGroups = new ArrayList<>();
                for (TripGroup curGroup : Companion.buildTimeClusters(todaysPOITrips)) {
                    final int nodeStartTime = curGroup.windowStart.getMillisOfDay();
                    final int nodeEndTime = curGroup.windowEnd.getMillisOfDay();
                    int targetTime = now.getMillisOfDay();
                    // Both window ends are inclusive here, unlike the strict bounds used when
                    // building the groups.
                    if ((nodeStartTime <= targetTime) && (nodeEndTime >= targetTime)) {
                        currentTimeGroups.add(curGroup);
                    }
                }

                List<TripGroup> sortedTrips = CollectionsKt.sortedWith(currentTimeGroups, new FloatValueComparator(0));


                // Only the first group after sorting is checked. If none exists or its occupancy
                // is at most 0.8, the weekday or weekend fallback runs.
                if (!sortedTrips.isEmpty() && (CollectionsKt.first(sortedTrips).occupancy() > highConfidence)) {
                    PointOfInterest poi = null;

                    if (pois != null) {
                        for (PointOfInterest it : pois) {
                            // The POI whose pointId equals the group's firstTripId becomes the
                            // suggestion; without a match the suggestion is set to null.
                            if (it.pointId == CollectionsKt.first(sortedTrips).firstTripId) {
                                poi = it;
                                break;
                            }
                        }
                    }
                    suggestedPoi = poi;



                } else {
                    DateTime time = new DateTime();
                    ArrayList<TripSchedule> weekDayTrips = new ArrayList<>();
                    for (TripSchedule it : tripsByPOI) {
                        int tripDay = it.departureDateTime.getDayOfWeek();
                        if ((1 <= tripDay) && (5 >= tripDay)) {
                            weekDayTrips.add(it);
                        }
                    }

                    ArrayList<TripSchedule> weekEndTrips = new ArrayList<>();
                    for (TripSchedule it : tripsByPOI) {
                        int tripDay = it.departureDateTime.getDayOfWeek();
                        if ((6 <= tripDay) && (7 >= tripDay)) {
                            weekEndTrips.add(it);
                        }
                    }

                    final int day = time.getDayOfWeek();
                    boolean isWeekday = (1 <= day) && (5 >= day);
                    // Only the list matching today's kind of day is grouped: Monday to Friday uses
                    // weekday trips, Saturday and Sunday use weekend trips.
                    List<TripGroup> weekDayGroups = isWeekday ? Companion.buildTimeClusters(weekDayTrips) : Companion.buildTimeClusters(weekEndTrips);

                    List<TripGroup> currentWeeklyGroups = new ArrayList<>();
                    for (TripGroup curGroup : weekDayGroups) {
                        final int nodeStartTime = curGroup.windowStart.getMillisOfDay();
                        final int nodeEndTime = curGroup.windowEnd.getMillisOfDay();
                        int targetTime = now.getMillisOfDay();
                        if ((nodeStartTime <= targetTime) && (nodeEndTime >= targetTime)) {
                            currentWeeklyGroups.add(curGroup);
                        }
                    }

                    List<TripGroup> sortedWklyTrips = CollectionsKt.sortedWith(currentWeeklyGroups, new FloatValueComparator(1));

                    // Same selection as above, but with the 0.6 threshold and comparator argument
                    // 1.
                    if (!sortedWklyTrips.isEmpty() && (CollectionsKt.first(sortedWklyTrips).occupancy() > lowConfidence)) {
                        PointOfInterest poi = null;

                        if (pois != null) {
                            for (PointOfInterest it : pois) {
                                if (it.pointId == CollectionsKt.first(sortedWklyTrips).firstTripId) {
                                    poi = it;
                                    break;
                                }
                            }
                        }

                       suggestedPoi = poi;

                    }
                }
            }
        }
        // The location and suggestion are logged only when the privacy-data logging preference is
        // on.
        if (PrefKeys.logPrivacyData.isEnabled(context)) {
            ReportLogger.logger.info("predictProbableDestination(" + location + ") SuggestedPOI: " + suggestedPoi);
        }
        // Published even when null, so subscribers always get the outcome of this call.
        RouteSuggestionBusHolder.getDestinationPrediction().subject.onNext(suggestedPoi);
        // Clustering needs at least four trips, giving at least eight departure and arrival
        // points.
        if (trips.size() > 3) {
            LatLng firstDestination = new LatLng(trips.get(0).arrivalLocation.latitude, trips.get(0).arrivalLocation.longitude);
            // Heading 0 is due north, so the offset point differs only in latitude; 12 m north is
            // about 0.000108 degrees.
            LatLng offset = SphericalUtil.computeOffset(firstDestination, 12.0, 0.0);
            // cluster radius in degrees: the latitude span of 12 m
            double eps = Math.abs(firstDestination.latitude - offset.latitude);
            ArrayList<LatLng> tripPoints = new ArrayList<>();
            for (Trip trip : trips) {
                tripPoints.add(new LatLng(trip.departureLocation.latitude, trip.departureLocation.longitude));
                tripPoints.add(new LatLng(trip.arrivalLocation.latitude, trip.arrivalLocation.longitude));
            }
            // Each LatLng becomes a clusterable point, so departures and arrivals are clustered
            // together.
            Collection points = SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(tripPoints), new LatLngToPair()));
            // DBSCAN with minPts 3 joins points lying within eps of each other; points in no dense
            // region are noise and belong to no cluster.
            List<Cluster> clusters = new DBSCANClusterer(eps, 3).cluster(points);
            ArrayList<Centroid> pointClusters = new ArrayList<>(clusters.size());
            for (Cluster cluster : clusters) {
                DoublePoint centroid = new DoublePoint(-1.0, -1.0);
                List<ClusterInput> clusterPoints = cluster.getPoints();
                ArrayList values = new ArrayList<>(clusterPoints.size());
                for (ClusterInput point : clusterPoints) {
                    values.add(point.getItem());
                }
                pointClusters.add(new Centroid<>(centroid, values));
            }
            // Stored POIs are replaced only when at least two clusters were found, so a single
            // dense spot leaves the old POIs in place.
            if (pointClusters.size() >= 2) {
                poiStore.replacePois(ClusterValues.clusterPoints((List) pointClusters));
                pois = poiStore.getPois();
                ArrayList<PointOfInterest> updatedPois = pois;
                if (updatedPois != null) {
                    // Cluster trip rows are rebuilt from the refreshed POIs, so the next
                    // prediction reads trips matched to the new POIs.
                    tripRepo.replaceClusterTrips(ClusterValues.buildTripValues(trips, updatedPois));
                }
            }
        }
    }

    /**
     * Passes ServiceFactory.INSTANCE to SingletonHolder; buildTimeClusters uses no instance state.
     */
    public static final class Companion extends SingletonHolder<DestinationPredictionService> {
        public Companion(DefaultConstructorMarker marker) {
            super(ServiceFactory.INSTANCE);
        }

        /**
         * Groups trips into departure time windows; a trip that matches no window
         * of the same destination starts a new one.
         */
        public final List<TripGroup> buildTimeClusters(List<TripSchedule> tripsByPOI) {
            if (tripsByPOI == null) {
                Intrinsics.checkNotNullParameter(null, "tripsByPOI");
                throw null;
            }
            ArrayList<TripGroup> timeClusters = new ArrayList<>();
            // Not reset between trips, so a new group gets the capacity of the last matching group
            // seen for any earlier trip, or 1 if none matched yet.
            int numberOfMatchingTimeSlots = 1;
            for (TripSchedule trip : tripsByPOI) {
                boolean addNewCluster = true;
                for (TripGroup timeCluster : timeClusters) {
                    // Both bounds are strict, so a departure exactly at a window edge does not
                    // match that window.
                    if (trip.departureDateTime.getMillisOfDay() < timeCluster.windowEnd.getMillisOfDay()
                            && trip.departureDateTime.getMillisOfDay() > timeCluster.windowStart.getMillisOfDay()) {
                        // Every window containing the departure has its capacity raised, even when
                        // the trip is not added to it.
                        timeCluster.capacity++;
                        numberOfMatchingTimeSlots = timeCluster.capacity;
                        // A trip joins a group only if its tripId equals the group's firstTripId;
                        // otherwise it starts a new group. An empty input returns an empty list.
                        if (trip.tripId == timeCluster.firstTripId) {
                            timeCluster.addTrip(trip);
                            addNewCluster = false;
                        }
                    }
                }
                if (addNewCluster) {
                    timeClusters.add(new TripGroup(trip, numberOfMatchingTimeSlots));
                }
            }
            return timeClusters;
        }
    }

}
