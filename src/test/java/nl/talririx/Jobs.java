package nl.talririx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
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

import app.misc.PrefKeys;
import app.service.tasks.CloseAppReceiver;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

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
     * Closes the app from the main screen as its user does (back, and yes if asked); then destroys
     * the app's service once it has stopped itself, as Android does.
     */
    public static void closeApp(Activity main) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Service> stopped = new ArrayList<>();
        for (ShadowApplication.Wrapper receiver : shadowOf((Application) main.getApplicationContext()).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof CloseAppReceiver
                    && shadowOf(((CloseAppReceiver) receiver.broadcastReceiver).service).isStoppedBySelf()) {
                stopped.add(((CloseAppReceiver) receiver.broadcastReceiver).service);
            }
        }
        for (Service service : stopped) {
            service.onDestroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the activity shows once the main looper and the app's background work let it show them (up to a minute). */
    public static List<String> waitForText(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 600 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            texts.clear();
            Start.collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Taps the shown text: the nearest view that holds it and takes clicks. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no " + text + " to tap");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
