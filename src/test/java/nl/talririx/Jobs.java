package nl.talririx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import app.account.AppAccountManager;
import app.account.LocalAccountService;
import app.misc.KeyboardFocusHelper;
import app.misc.PrefKeys;
import app.service.tasks.CloseAppReceiver;
import com.facebook.AccessToken;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

    /** Starts the activity an intent names, as Android does when the app asks it, and lets a second pass. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Lets time pass, real time for the app's own threads and the same on the main looper's clock, until
     * the condition holds or the seconds are up; whether it holds.
     */
    public static boolean await(int seconds, BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step == seconds * 10) {
                return false;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /**
     * The account as the app finds it when it starts: with an address, a Parse user of that address
     * and password signed in from an earlier session; with null, nobody signed in. No field of an
     * earlier run's screens keeps the keyboard.
     */
    public static void account(String email, String password) {
        KeyboardFocusHelper.focusedView = null;
        ParseUser.logOut();
        AccessToken.setCurrentAccessToken(null);
        if (email != null) {
            ParseUser user = new ParseUser();
            user.setUsername(email);
            user.setPassword(password);
            user.signUpInBackground(null);
            ParseUser.logInInBackground(email, password, null);
        }
        AccountManager.instance = null;
        LocalAccountService.instance = null;
        AppAccountManager.instance = null;
    }

    /** Taps the view with the id, as a user does; then a second passes. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the text into the field with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The user goes back from the screen in front: it ends, and the one under it comes to the front again; then a second passes. */
    public static Activity back() {
        Start.stop(Start.activities.remove(Start.activities.size() - 1)).destroy();
        ActivityController<? extends Activity> under = Start.activities.get(Start.activities.size() - 1);
        Start.stopped.remove(under);
        under.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return under.get();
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
        // The app checks each fix on background threads too (speed cameras): as on a phone, where
        // fixes come a second apart, they get real time to keep up before the next one.
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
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

    /** The texts the activity shows once the app has worked them out (up to a minute). */
    public static List<String> waitForText(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        await(60, () -> {
            texts.clear();
            Start.collect(activity.getWindow().getDecorView(), texts);
            return texts.contains(text);
        });
        return texts;
    }

    /** Taps the text shown under the view as a finger does (the nearest view around it that takes clicks); then a second passes. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
