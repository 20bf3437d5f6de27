package nl.talririx;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.misc.PrefKeys;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the app started as a user who has done the walkthrough and allowed location starts
 * it, and GPS fixes fed to the platform's LocationManager once a second, as a device gives them.
 * The local stand-in server is the caller's: {@link Start#startServer}.
 */
public final class Jobs {

    private Jobs() {
    }

    /** A later start from the launcher (walkthrough done, location allowed); the activity in front. */
    public static Activity startApp(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefKeys.finishedTutorial1.set(app, true);
        return Start.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** One GPS fix at the position, heading (degrees) and speed (km/h); then a second passes. */
    public static Location fix(Context context, double latitude, double longitude, float bearing, float kmh) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setBearing(bearing);
        location.setSpeed(kmh / 3.6f);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return location;
    }

    /** Drives straight from one point to another at the speed, a fix a second; the last fix. */
    public static Location drive(Context context, double fromLatitude, double fromLongitude,
                                 double toLatitude, double toLongitude, float kmh) {
        Location from = new Location(LocationManager.GPS_PROVIDER);
        from.setLatitude(fromLatitude);
        from.setLongitude(fromLongitude);
        Location to = new Location(LocationManager.GPS_PROVIDER);
        to.setLatitude(toLatitude);
        to.setLongitude(toLongitude);
        float bearing = (from.bearingTo(to) + 360f) % 360f;
        int steps = Math.max(1, (int) Math.ceil(from.distanceTo(to) / (kmh / 3.6f)));
        Location last = null;
        for (int i = 0; i <= steps; i++) {
            double f = (double) i / steps;
            last = fix(context, fromLatitude + (toLatitude - fromLatitude) * f,
                    fromLongitude + (toLongitude - fromLongitude) * f, bearing, kmh);
        }
        return last;
    }

    /**
     * Lets real time pass for the app's own threads and timers, running the main looper, until the
     * condition holds or the seconds are up; whether it holds.
     */
    public static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
