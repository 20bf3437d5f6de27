/*
 * Tracks road-closure incidents the user is alerted about and, once their alerts stop, uses GPS
 * fixes to decide whether to rate a closure down. Notification events arrive on the computation
 * scheduler through NotificationEventAdapter and FunctionAction: ALERTED starts tracking a
 * TalsaLorValidation keyed by geohash, and REMOVED marks it no longer alerted. Location fixes
 * arrive through LocationCallback on doAsync tasks; each accurate fix is recorded on every tracked
 * closure and tested against its polyline. A closure that is no longer alerted and keeps missing
 * its path is dropped, and rated down once through IncidentRater if the user had been on it. Both
 * handlers lock the instance because they can run on different threads, and execute unsubscribes
 * and clears all state.
 */
package app.prinovio;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.config.contract.AppUtils;
import app.event.bus.AlertEventBuses;
import app.event.bus.NotificationEvent;
import app.event.bus.NotificationType;
import app.logging.ReportLogger;
import app.reports.rating.IncidentRater;
import app.talsalor.TalsaLorValidation;
import app.startup.BaseTask;
import app.state.LocationState;
import app.util.singleton.SingletonHolder;
import event.bus.EventBusSubscriber;
import location.LocationBusesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import nl.talririx.fmcore.data.model.reports.Incident;
import kotlin.ranges.RangesKt;

public final class TalsaLorManager extends BaseTask {
    /**
     * Singleton holder built with TalsaLorManagerCtor, so the shared instance is created from a
     * Context.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * At most one entry per geohash is added, because ALERTED checks for an existing id first.
     */
    public final HashSet<TalsaLorValidation> activeClosures;
    public final Context context;
    /**
     * Geohashes already rated down; ALERTED ignores these, so a rated-down closure is not tracked
     * again until execute clears the set.
     */
    public final HashSet<String> ratedDownIds;

    public static final class Companion extends SingletonHolder<TalsaLorManager> {
        public Companion(DefaultConstructorMarker marker) {
            super(TalsaLorManagerCtor.INSTANCE);
        }

        public final void log(String message) {
            ReportLogger.logger.info("[ValidateRoadClosures] " + message);
            String taggedMessage = "[ValidateRoadClosures] " + message;
        }
    }

    @Override
    public void isCancelled() {
        EventBusSubscriber notificationBus = AlertEventBuses.getBusNotificationEvent();
        NotificationEventAdapter adapter = new NotificationEventAdapter(this);
        // Notification events are handled on the computation scheduler, while location fixes are
        // passed on by LocationCallback to a doAsync background task.
        addTask(notificationBus.subscribeOn(new FunctionAction(adapter), rx.schedulers.Schedulers.computation()));
        addTask(LocationBusesKt.getBus50M2().subscribe(new LocationCallback(this)));
    }

    @Override
    public void execute() {
        // Clears both sets so the next subscription starts with no tracked closures and no rated
        // ids.
        tasks.unsubscribeAll();
        this.activeClosures.clear();
        this.ratedDownIds.clear();
    }

    public TalsaLorManager(Context context, DefaultConstructorMarker constructorMarker) {
        this.context = context;
        this.activeClosures = new HashSet<>();
        this.ratedDownIds = new HashSet<>();
    }

    /**
     * Only road-closure incidents that have both a geohash and coordinates are handled; UPDATED
     * and any other type fall to the default case and do nothing.
     */
    public final synchronized void handleNotificationEvent(NotificationEvent notificationEvent) {
        if (notificationEvent.report.isIncident() && notificationEvent.report.asIncident().getType() == Incident.IncidentType.ROAD_CLOSURE) {
            String geoHash = notificationEvent.report.asIncident().getGeoHash();
            if (geoHash != null) {
                List<LatLng> coordinates = notificationEvent.report.asIncident().getCoordinates();
                if (coordinates != null) {
                    NotificationType notificationType = notificationEvent.notificationType;
                    switch (notificationType) {
                        case ALERTED: {
                            // A rated-down id and an id already tracked both fall through to the
                            // "already existed" log below.
                            if (!this.ratedDownIds.contains(geoHash)) {
                                boolean alreadyActive = false;
                                for (TalsaLorValidation validation : this.activeClosures) {
                                    if (Intrinsics.areEqual(validation.talsaLorId, geoHash)) {
                                        alreadyActive = true;
                                        break;
                                    }
                                }
                                if (!alreadyActive) {
                                    // The new validation is seeded with the closure's coordinates
                                    // and up to ten recent locations from buildRecentPath.
                                    this.activeClosures.add(new TalsaLorValidation(geoHash, coordinates, true, buildRecentPath(10), false, 0, 48));
                                    TalsaLorManager.Companion.log("Will start checking if road closure " + geoHash + " is still active.");
                                    // This break leaves the switch, so the duplicate log is
                                    // skipped for a newly added closure.
                                    break;
                                }
                            }
                            TalsaLorManager.Companion.log("Tried to add a road closure that already existed: " + geoHash);
                            break;
                        }
                        case REMOVED: {
                            // REMOVED only clears the alert flag; the closure stays tracked so
                            // later fixes can drop it. The log line is written even when no
                            // tracked closure matches.
                            TalsaLorValidation found = null;
                            for (TalsaLorValidation validation : this.activeClosures) {
                                if (Intrinsics.areEqual(validation.talsaLorId, geoHash)) {
                                    found = validation;
                                    break;
                                }
                            }
                            if (found != null) {
                                found.isBeingAlerted = false;
                            }
                            TalsaLorManager.Companion.log("Road closure no longer alerted for: " + geoHash);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    public static final void handleNotificationEvent(TalsaLorManager manager, NotificationEvent notificationEvent) {
        manager.handleNotificationEvent(notificationEvent);
    }

    public static final void handleLocationEvent(TalsaLorManager manager, Location location) {
        manager.validateAgainstLocation(location);
    }

    public final void validateAgainstLocation(Location location) {
        synchronized (this) {
            // Nothing happens when no closure is tracked or the fix accuracy is worse than 7.5 m;
            // a fix with 10 m accuracy is ignored.
            if (!(this.activeClosures.isEmpty() || location.getAccuracy() > 7.5d)) {
                LatLng latLngLocation = AppUtils.Helpers.toLatLng(location);
                ArrayList<TalsaLorValidation> invalidClosures = new ArrayList<>();
                for (TalsaLorValidation validation : this.activeClosures) {
                    // Each accurate fix is added at index 0, so the path runs newest first and
                    // grows with every such fix.
                    validation.userGpsPathThroughTalsaLor.add(0, latLngLocation);
                    // A fix within 7.5 of the closure polyline marks the user as having been on it
                    // and resets the off-path count.
                    if (AppUtils.Helpers.isOnPolyline(latLngLocation, validation.talsaLorGpsPath, 7.5d)) {
                        validation.wasUserOnTalsaLorGpsPath = true;
                        validation.extraCheckCount = 0;
                    } else if (!validation.isBeingAlerted) {
                        // A closure that is no longer alerted gets two more fixes off its path before it is dropped
                        if (validation.extraCheckCount >= 2) {
                            // Trace from a count of 0: the first off-path fix raises it to 1, the
                            // second to 2, and the third finds 2 >= 2 and drops the closure; a
                            // closure still being alerted never counts up.
                            invalidClosures.add(validation);
                        } else {
                            validation.extraCheckCount = validation.extraCheckCount + 1;
                        }
                    }
                }
                // Removal happens after the scan of activeClosures, and it deletes every tracked
                // entry whose id matches, not only the collected object.
                for (TalsaLorValidation invalid : invalidClosures) {
                    Iterator<TalsaLorValidation> iterator = this.activeClosures.iterator();
                    while (iterator.hasNext()) {
                        TalsaLorValidation other = iterator.next();
                        if (Intrinsics.areEqual(other.talsaLorId, invalid.talsaLorId)) {
                            iterator.remove();
                        }
                    }
                    // A closure is rated only if the user was on its path at some point and its id
                    // was not rated already.
                    if (!invalid.wasUserOnTalsaLorGpsPath || this.ratedDownIds.contains(invalid.talsaLorId)) {
                        Companion.log("Wanted to rate down road closure " + invalid.talsaLorId + ", but the user wasn't on its gps path.");
                    } else {
                        Companion.log("Automatically rating down road closure " + invalid.talsaLorId + " with user gps path size " + invalid.userGpsPathThroughTalsaLor.size());
                        this.ratedDownIds.add(invalid.talsaLorId);
                        // Sends the rating down asynchronously with the collected user path, and
                        // records the id so that neither ALERTED nor later removals rate it again.
                        IncidentRater.sendRatingAsync$default(IncidentRater.INSTANCE, this.context, invalid.talsaLorId, false, true, invalid.userGpsPathThroughTalsaLor, null, 32);
                    }
                }
            }
        }
    }

    /**
     * Takes the first size entries of LocationState's recent locations, clipped to the list
     * length, as LatLng points. With size 10 and 4 stored locations the end index becomes 4,
     * giving 4 points; with an empty list, the start index 0 is not below the size 0, so the
     * result is empty.
     */
    public final ArrayList<LatLng> buildRecentPath(int size) {
        Iterable recentSlice;
        List recentLocations = LocationState.getRecentLocations();
        IntRange indices = RangesKt.until(0, size);
        if (indices != null) {
            if (indices.isEmpty() || indices.getFirst() >= recentLocations.size()) {
                recentSlice = EmptyList.INSTANCE;
            } else {
                int endIndex = indices.getEndInclusive().intValue() + 1 >= recentLocations.size() ? recentLocations.size() : indices.getEndInclusive().intValue() + 1;
                recentSlice = CollectionsKt.toList((Iterable) recentLocations.subList(indices.getStart(), endIndex));
            }
            if (recentSlice != null) {
                ArrayList<LatLng> path = new ArrayList<>();
                for (Object element : recentSlice) {
                    path.add(AppUtils.Helpers.toLatLng((Location) element));
                }
                return path;
            }
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "indices");
        throw null;
    }
}
