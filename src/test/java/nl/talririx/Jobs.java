package nl.talririx;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * Waits, up to the bound in real time, until the condition holds while the app's background
     * threads (e.g. the alert checks on Rx computation threads) catch up; the main looper runs what
     * they post. True if the condition holds.
     */
    public static boolean await(BooleanSupplier condition, Duration bound) {
        long end = System.nanoTime() + bound.toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Taps the shown view with the text (or the nearest clickable view around it); false if none shows it. */
    public static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The titles of the notifications the app shows now. */
    public static List<String> notifications(Context context) {
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    /** The user leaves the app for the home screen: the activity in front pauses and stops. */
    public static void home() {
        Start.stop(Start.activities.get(Start.activities.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
}
