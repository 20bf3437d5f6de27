package app.misc;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import nl.talririx.TalririxApplication;

/**
 * Process-wide state of the app's screen and window: foreground state (kept by the application),
 * multi-window mode (kept by the fragments) and the screen's size.
 */
public final class AppState {

    /**
     * Read and written directly by other classes; nothing in this class sets either flag.
     */
    public static boolean multiWindowChecked;
    public static boolean multiWindowMode;

    /**
     * Returns only the stored flag and does not ask the platform, so it is current only once the
     * fragments have set it.
     */
    public static boolean isMultiWindowMode() {
        return multiWindowMode;
    }

    public static boolean isInBackground() {
        return TalririxApplication.Companion.isInBackground();
    }

    public static boolean isInForeground() {
        return !isInBackground();
    }

    /** The app counts as started while one of its activities is started. */
    public static boolean isAppStarted() {
        // Same test as isInForeground, so started and foreground are one state here.
        return !isInBackground();
    }

    public static boolean isActive() {
        return TalririxApplication.Companion.isActive();
    }

    /** Alerts on the map are held back while no activity of the app is in front. */
    public static boolean isAlertSuppressed() {
        return !isActive();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of a bottom sheet in landscape: the screen below the status bar. */
    public static int getSheetHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own dimension by name; where it is missing, id is 0 and the full
        // screen height is used.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return getScreenHeight(context) - (id > 0 ? res.getDimensionPixelSize(id) : 0);
    }

    public static boolean isTablet() {
        // Reads the system configuration, not a context's, so app-level configuration overrides do
        // not count.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A narrow screen has no room for the navigation direction beside the map. */
    public static boolean isNarrowLayout() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Width in dp: 1080 px at density 3.0 is 360 dp, which is not narrow; at density 3.5 it is
        // about 308 dp, which is narrow.
        return metrics.widthPixels / metrics.density < 360;
    }
}
