/*
 * Starts and stops the floating overlay window through StandOutWindow. The static overlayStarted
 * flag keeps repeated start calls from showing the window again. startOverlayIfEnabled checks the
 * showOverlay preference and the application's overlay permission before it calls the singleton.
 */
package app.misc;

import android.content.Context;

import app.config.contract.AppUtils;
import nl.talririx.TalririxApplication;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

import wei.mark.standout.StandOutWindow;

public final class OverlayController {

    public static void startOverlayIfEnabled(Context context) {
        if (AppPreferences.getBooleanPref(context, AppPreferences.showOverlay) && TalririxApplication.Companion.isOverlayAllowed()) {
            instance.startOverlay(context);
        }
    }

    public static boolean overlayStarted = false;
    public static final OverlayController instance = new OverlayController();

    @SuppressWarnings("WeakerAccess")
    public void startOverlay(Context context) {

        // A second start returns here without showing another window, until stopOverlay clears the
        // flag.
        if (overlayStarted) {
            return;
        }
        try {
            StandOutWindow.show(context, OverlayStandOutWindow.class, 0);
        } catch (IllegalStateException e) {
            AppUtils.Helpers.logError(this, "[" + OverlayController.class.getSimpleName() + "] " + e.getMessage());
        }
        // The flag is set even when show threw, so a later start is skipped until stopOverlay
        // resets it.
        overlayStarted = true;
    }

    @SuppressWarnings("WeakerAccess")
    public void stopOverlay(Context context) {

        try {
            StandOutWindow.closeAll(context, OverlayStandOutWindow.class);
        } catch (IllegalStateException e) {
            AppUtils.Helpers.logError( this, "[" + OverlayController.class.getSimpleName() + "] " + e.getMessage());
        }
        overlayStarted = false;
    }
}
