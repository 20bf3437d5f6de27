package nl.talririx;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashSet;

import app.config2.ConfigAccess;
import app.core.StartupRunnable;
import app.core.ToggleRunnable;
import app.misc.AppPreferences;
import app.misc.OverlayController;
import app.misc.SubscriptionManager;
import eltemex.AppSettings;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

/**
 * The application: sets up the configuration (and with it Flurry) on start and tracks the app's
 * activities through ActivityLifecycleCallbacks, so the rest of the code can ask whether the app is
 * in the foreground and which activity is in front.
 */
public class TalririxApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Accessors over the static fields below, used from other code through this instance.
     */
    public static final Companion Companion = new Companion();

    /** LBA coordinates waiting to be uploaded; the base service uploads and clears them. */
    public static HashSet<LbaCoordinateExt> lbaCoordinates = new HashSet<>();

    /** The background flag as last published on the in-background bus (see ToggleRunnable). */
    public static boolean debugMode;

    /** The activity that is resumed now, or null between and outside activities. */
    public static Activity currentActivity;

    /**
     * Set in onCreate and null before that; Companion methods check for null.
     */
    public static TalririxApplication instance;
    /**
     * Activities started and not yet stopped. Zero means the app is in the background.
     */
    public static int startedActivities;
    /**
     * The user's switch for the overlay; see isOverlayAllowed for the other conditions.
     */
    public static boolean overlayAllowed = true;
    public static boolean countryPopupShown;

    /**
     * Main-thread handler; the toggles and the overlay start are posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered in onCreate so the start count covers every activity from the first one on.
        registerActivityLifecycleCallbacks(this);
        // Stores the configuration manager and starts Flurry when this build has a key.
        ConfigAccess.initialize(this, AppSettings.HOLDER.getInstance(this));
    }

    /**
     * Only stores the flag. onDebugModeChanged is the call that also publishes it.
     */
    public void setDebugMode(boolean debugMode) {
        Companion.setDebugMode(debugMode);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean canShowNotifications() {
        return Companion.canShowNotifications();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the first start (0 to 1) counts as coming to the foreground and
        // stops a running overlay.
        if (startedActivities++ == 0) {
            // Posted rather than run inline, so the foreground flag is published from the main
            // loop after this callback.
            handler.post(new ToggleRunnable(false));
            if (OverlayController.overlayStarted) {
                OverlayController.instance.stopOverlay(this);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause of some other activity than the one last resumed leaves currentActivity as it
        // is.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero. Only the last stop (1 to 0) counts as
        // going to the background.
        if (startedActivities > 0 && --startedActivities == 0) {
            handler.post(new ToggleRunnable(true));
            // The overlay takes over once the app has stayed in the background for a moment.
            if (AppPreferences.getBooleanPref(this, AppPreferences.showOverlay) && Companion.isOverlayAllowed()) {
                handler.postDelayed(new StartupRunnable(this), 500L);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static final class Companion {

        public Activity getCurrentActivity() {
            return currentActivity;
        }

        /**
         * Background means no started activity, whatever the last resumed one was.
         */
        public boolean isInBackground() {
            return startedActivities == 0;
        }

        public boolean isAppInBackground() {
            return isInBackground();
        }

        /** True while one of the app's activities is resumed. */
        public boolean isActive() {
            return currentActivity != null;
        }

        public boolean isPaused() {
            return currentActivity == null;
        }

        public boolean isMapVisible() {
            // True only while the resumed activity is the main screen.
            return currentActivity instanceof MainDrawerActivity;
        }

        public boolean shouldIgnoreOrientation() {
            return isInBackground();
        }

        public HashSet<LbaCoordinateExt> getLbaCoordinates() {
            return lbaCoordinates;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public void setDebugMode(boolean value) {
            debugMode = value;
        }

        /** Applies and publishes the flag on the main thread. */
        public void onDebugModeChanged(boolean value) {
            // Before onCreate there is no handler, and the change is dropped.
            if (instance != null) {
                instance.handler.post(new ToggleRunnable(value));
            }
        }

        public boolean isCountryPopupShown() {
            return countryPopupShown;
        }

        public void setCountryPopupShown(boolean shown) {
            countryPopupShown = shown;
        }

        public boolean isOverlayAllowed() {
            // Needs the user's switch, the application instance, and the system permission to draw
            // over other apps.
            return overlayAllowed && instance != null && Settings.canDrawOverlays(instance);
        }

        /**
         * Turning it off also stops a running overlay. Turning it on starts nothing here.
         */
        public void updateOverlay(boolean allowed) {
            overlayAllowed = allowed;
            if (!allowed && instance != null && OverlayController.overlayStarted) {
                OverlayController.instance.stopOverlay(instance);
            }
        }

        /** Notifications can be shown when the user has not switched them off for the app. */
        public boolean canShowNotifications() {
            // False before the application exists.
            return instance != null
                    && ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }

        /** A purchase renews Pro when an earlier subscription left an expiry date but Pro is off now. */
        public boolean isProRenewal() {
            return instance != null && !SubscriptionManager.isProUser(instance)
                    && SubscriptionManager.getTrialEndMillis(instance) > 0;
        }
    }
}
