/*
 * Chooses which parking screen to open and builds its intent. In the main app variant it checks,
 * in order, whether parking is enabled in preferences and whether an OAuth token exists. Other
 * variants always get the old parking activity. createIntent$default serves callers that leave out
 * the action.
 */
package app.licenseplate;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.Parking4411Api;

import app.util.LocalizedText;

import app.misc.AppVariant;
import app.misc.Prefs;

public final class ParkingIntents {

    public static final ParkingIntents instance = new ParkingIntents();

    /**
     * Bit 2 of mask marks action as not passed, which makes it null.
     */
    public static Intent createIntent$default(ParkingIntents parkingIntents, Context context, String action, int mask) {
        // Example: a mask of 2 gives a null action, while a mask of 0 keeps the action passed in.
        if ((mask & 2) != 0) {
            action = null;
        }
        return parkingIntents.createIntent(context, action);
    }

    public final Intent createIntent(Context context, String action) {
        Intent intent;
        if (context == null) {
            // A null context throws here, before any intent is built.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (AppVariant.isMainVariant()) {
            // When parking is turned off, the disabled screen opens and action is ignored.
            if (!Prefs.getBooleanPref(context, Prefs.parkingEnabled)) {
                intent = new Intent(context, Parking4411Activity.class);
                intent.setAction("OpenParkingDisabledFragment");
            } else if (Parking4411Api.INSTANCE.getOAuthToken(context) == null) {
                intent = new Intent(context, ParkingOnboardingActivity.class);
                // A previous login takes priority over the Rotterdam-only flag, so a user with
                // both set gets whatsnew_login.
                if (LocalizedText.getBooleanChecked(context, Prefs.parkingAlreadyLoggedInOnce, "AppPreferences.getBoolea\u2026G_ALREADY_LOGGED_IN_ONCE)")) {
                    action = "whatsnew_login";
                } else if (LocalizedText.getBooleanChecked(context, Prefs.parkingRotterdamOnly, "AppPreferences.getBoolea\u2026, PARKING_ROTTERDAM_ONLY)")) {
                    action = "whatsnew_rotterdam";
                } else {
                    action = "whatsnew_default";
                }
                intent.setAction(action);
            } else {
                intent = new Intent(context, Parking4411Activity.class);
                // The caller's action is set as is and may be null.
                intent.setAction(action);
            }
        } else {
            // In this branch the caller's action is never set.
            intent = new Intent(context, Parking4411ActivityOld.class);
        }
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces any existing flags. NEW_TASK lets the intent start from a non-activity
        // context, such as the application context.
        return intent;
    }
}
