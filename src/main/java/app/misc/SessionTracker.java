/*
 * Holds process-wide session state in static fields. isLocationAllowed always allows the truck
 * flavour or an active route. Otherwise it waits both for a random delay after class loading and
 * for isReady, which nothing in this class sets to true, and the first time both hold it takes a
 * snapshot of the last known location. isValidGpsUpdate adds checks on each fix on top of that
 * gate. The session id is created lazily and, in the truck flavour, kept in preferences.
 */
package app.misc;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.config.contract.AppUtils.Helpers;
import app.state.LocationState;
import app.state.RouteState;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class SessionTracker {
    public static String sessionId;
    public static Long startTimeMillis;
    public static Integer delayThresholdSeconds;
    public static Integer randomDelaySeconds;
    public static float unusedThreshold;
    public static boolean isReady;
    public static boolean isTimedOut;
    public static Location fallbackLocation;

    public static boolean isLocationAllowed() {
        if (AppVariant.isTruckFlavor()) {
            return true;
        } else if (Helpers.isSet(RouteState.routeName)) {
            return true;
        } else {
            if (!isTimedOut) {
                // abs makes a clock that was set backwards count as elapsed time too.
                long millisecondDiff = Math.abs(System.currentTimeMillis() - startTimeMillis);
                long secondsDiff = TimeUnit.MILLISECONDS.toSeconds(millisecondDiff);
                // random timeout of 60 to 120 seconds after the start
                if (delayThresholdSeconds == null) {
                    // Drawn once on the first call that reaches this line and kept for the
                    // process; nextInt(61) yields 0 to 60, so a draw of 15 gives 75 seconds.
                    delayThresholdSeconds = new Random().nextInt(61) + 60;
                }

                if (secondsDiff > delayThresholdSeconds) {
                    // Once timed out, the check is skipped for the rest of the process.
                    isTimedOut = true;
                }
            }

            boolean close = isReady && isTimedOut;
            // The fallback location is captured only the first time access opens and is never
            // replaced here.
            if (close && fallbackLocation == null) {
                fallbackLocation = LocationState.lastLocation;
            }

            return close;
        }
    }

    @NotNull
    public static String getSessionId(Context context) {
        return getOrCreateSessionId(context, false);
    }

    @NotNull
    public static String getOrCreateSessionId(Context context, boolean clear) {
        if (TextUtils.isEmpty(sessionId) || clear) {
            String existingSessionId = PrefKeys.truckFcdId.get(context);
            // In the truck flavour a stored id wins even when clear is true, so a new id is made
            // only when none is stored, and it is saved for later runs.
            if (AppVariant.isTruckFlavor() && !TextUtils.isEmpty(existingSessionId)) {
                sessionId = existingSessionId;
            } else {
                sessionId = UUID.randomUUID().toString();
                if (AppVariant.isTruckFlavor()) {
                    PrefKeys.truckFcdId.set(context, sessionId);
                }
            }
        }

        return sessionId;
    }

    static {
        // The timeout in isLocationAllowed counts from class loading, not from any explicit start
        // call.
        startTimeMillis = System.currentTimeMillis();
        unusedThreshold = 0.0F;
        isReady = false;
        isTimedOut = false;
        fallbackLocation = null;
    }

    public static boolean isValidGpsUpdate(Location location, Location currentLocation) {
        if (!isLocationAllowed()) {
            return false;
        } else {
            // Rejects null fixes, non-gps providers, a zero latitude or longitude, mock locations
            // and any fix with the same timestamp as the current one.
            return location != null && "gps".equals(location.getProvider()) && location.getLatitude() != (double) 0 && location.getLongitude() != (double) 0 && !location.isFromMockProvider() && (currentLocation == null || location.getTime() != currentLocation.getTime());
        }
    }
}
