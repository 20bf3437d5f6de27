package core.app.util;

import android.content.Context;
import android.location.Location;

import app.misc.Prefs;

/**
 * The distance measured for the current trip, reset when the base service starts: the stored
 * journey distance at the start, the reset time, the metres accumulated since, and the last two
 * locations with the last measured step.
 */
public final class TripStats {
    /**
     * Static fields, shared by the whole process and lost when the process ends.
     */
    public static float startState;
    public static long resetTime;
    public static float accumulated;
    public static boolean pending;
    public static boolean finished;
    public static Location lastItem;
    public static Location previousItem;
    public static Float lastResult;

    /** The stored journey distance in metres, or 0 when the trip starts from zero. */
    public static float load(Context context, boolean stored) {
        // With stored true the trip continues from the journey distance saved in Prefs, otherwise
        // it starts at 0 metres.
        return stored ? Prefs.getFloatPrefFromContext(context, Prefs.journeyMetersTraveled) : 0f;
    }
}
