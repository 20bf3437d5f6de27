package app.parking.data;

import android.content.Context;

import app.launch2.Parking4411LaunchTask;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The parking data of the app (zones and zoneless locations with their texts), which
 * Parking4411LaunchTask downloads and hands to Parking4411Service.
 */
public final class ParkingDataService {
    /**
     * Callers get the shared instance through Companion; the marker argument is unused.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;

    public static final class Companion extends SingletonHolder<ParkingDataService> {
        public Companion(DefaultConstructorMarker marker) {
            // The holder builds the service with this constructor, from a context.
            super(ParkingDataService::new);
        }
    }

    public ParkingDataService(Context context) {
        this.context = context;
    }

    /** Fetches the parking data again, e.g. in the language just chosen. */
    public final void reload() {
        // Only schedules the launch task again; the download and the hand-over happen there.
        Parking4411LaunchTask.Companion.getInstance(context).scheduleRetry(false);
    }
}
