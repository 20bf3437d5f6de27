/*
 * Answers build-flavour questions for the rest of the app through static checks. Five base checks
 * each compare two fixed string literals, and every other flavour, variant or feature check either
 * returns one of them or combines them with OR or NOT, so all results are fixed when the class is
 * built. The class also keeps process-wide state: a cached parking flag that update() refreshes,
 * and popup flags that are set once. Around these sit helpers that open the assist partner app or
 * road assistance, detect tester accounts from the signed-in user name, and test whether the
 * current clock falls in seasonal date windows.
 */
package app.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;

import app.core.AppUtilsKt;
import app.account.AccountManager;
import app.profile.ProfileSource;
import app.state.AdviceSettings;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import nl.talririx.controllers.activities.roadassist.AnwbActivity;

/**
 * This is a helper class for features which need to be enabled or disabled based on which flavor we are using.
 */
final public class AppVariant {

    /*******************************************************************
     * Variable configurations (uses variable switch!)
     ********************************************************************/
    public static boolean isAssistPartnerFlavor() {
        // Of the five base checks, only the broadcaster one compares equal strings, so this build
        // answers true there and false for the other four.
        return "roadclub".equals("Radio Roads");
    }

    public static boolean isBroadcasterFlavor() {
        // True in this build, so every check that delegates to it, such as the ad, plain footer
        // and vendor 7 checks, is true as well.
        return "Radio Roads".equals("Radio Roads");
    }

    public static boolean isTruckFlavor() {
        return "Freightapp".equals("Radio Roads");
    }

    public static boolean isCitsInternalFlavor() {
        return "CITSINTERNAL".equals("Radio Roads");
    }

    /**
     * The combined checks are plain ORs of base checks; both parts are false in this build, so the
     * result is false.
     */
    public static boolean isAssistPartnerOrMainFlavor() {
        return isAssistPartnerFlavor() || isMainFlavor();
    }

    public static boolean isCitsInternalOrMainFlavor() {
        return isCitsInternalFlavor() || isMainFlavor();
    }

    public static boolean isMainFlavor() {
        return "speedapp".equals("Radio Roads");
    }

    // The flavours: Talririx is the main app, then the assist partner, the truck app and the
    // broadcaster flavour (this build).
    public static boolean isTalririxFlavor() {
        // The aliases below return exactly the base or combined check they call and add no logic,
        // so changing a base check changes all of its aliases together.
        return isMainFlavor();
    }

    public static boolean isTouringFlavor() {
        return isAssistPartnerFlavor();
    }

    public static boolean isTruckmeisterFlavor() {
        return isTruckFlavor();
    }

    public static boolean isRtlTrafficFlavor() {
        return isBroadcasterFlavor();
    }

    public static boolean isTouringOrTalririx() {
        return isAssistPartnerOrMainFlavor();
    }

    public static boolean isCitsInternalOrTalririx() {
        return isCitsInternalOrMainFlavor();
    }

    public static boolean isDefaultFlavor() {
        return isMainFlavor();
    }

    public static boolean isDefaultVariant() {
        return isMainFlavor();
    }

    public static boolean isMainVariant() {
        return isMainFlavor();
    }

    /** The broadcaster app shows an interstitial ad on its splash screen. */
    public static boolean isAdVariant() {
        return isBroadcasterFlavor();
    }

    /** The truck app waits for the Garmevik PDA at start-up. */
    public static boolean isPdaVariant() {
        return isTruckFlavor();
    }

    public static boolean isTruckVariant() {
        return isTruckFlavor();
    }

    /** Pro subscriptions are sold in the main app. */
    public static boolean isProVariant() {
        return isMainFlavor();
    }

    public static boolean isPremiumFlavor() {
        return isMainFlavor();
    }

    public static boolean isAccountVariant() {
        return isAssistPartnerOrMainFlavor();
    }

    public static boolean isPartnerFlavor() {
        return isAssistPartnerFlavor();
    }

    public static boolean isScoreEnabled() {
        return isMainFlavor();
    }

    public static boolean isFirebaseEnabled() {
        return isMainFlavor();
    }

    public static boolean isTrackingEnabled() {
        return isMainFlavor();
    }

    public static boolean isNewDesign() {
        return isMainFlavor();
    }

    public static boolean hasSeparateTimeLabel() {
        return isMainFlavor();
    }

    /** 4411 parking is offered in the main app and in the assist partner's app. */
    public static boolean hasParking() {
        return isAssistPartnerOrMainFlavor();
    }

    public static boolean isParkingSupported() {
        return hasParking();
    }

    public static boolean isParkingBusEnabled() {
        return hasParking();
    }

    /**
     * Computed once when the class is initialised; isParkingAvailable reads this copy, so it
     * reflects a changed hasParking only after update() runs.
     */
    private static boolean parkingAvailable = hasParking();

    public static boolean isParkingAvailable() {
        return parkingAvailable;
    }

    /** Refreshes the state the variant checks keep. */
    public static void update() {
        parkingAvailable = hasParking();
    }

    /** Priority (emergency) vehicles are registered by the internal C-ITS app only. */
    public static boolean isPriorityVariant() {
        return isCitsInternalFlavor();
    }

    public static boolean checkPriorityVehicle() {
        return isPriorityVariant();
    }

    public static boolean isSensorDataSupported() {
        return isCitsInternalFlavor();
    }

    public static boolean isInternalBuild() {
        return isCitsInternalFlavor();
    }

    public static boolean isCustomVariant() {
        return isTruckFlavor();
    }

    public static boolean isAlternateFlavor() {
        return isAssistPartnerFlavor();
    }

    public static boolean isDrivingNoteFlavor() {
        return isAssistPartnerFlavor();
    }

    public static boolean isPlainFooterFlavor() {
        return isBroadcasterFlavor();
    }

    public static boolean useAppIcon() {
        // This is the main check inverted, so it is true in every flavour except the main one,
        // including this build.
        return !isMainFlavor();
    }

    /** Vendor ids of the report backend: 6 is the assist partner, 7 the broadcaster flavour. */
    public static boolean isVendor6() {
        return isAssistPartnerFlavor();
    }

    public static boolean isVendor6Build() {
        return isVendor6();
    }

    public static boolean isVendor7() {
        return isBroadcasterFlavor();
    }

    public static boolean isVendor7Build() {
        return isVendor7();
    }

    public static void openTouringApp(Context context) {
        openAssistPartnerApp(context);
    }

    /** Cold-start popups shown in this process, so each is shown once. */
    public static boolean coldWeatherShown;
    public static boolean routeSuggestionShown;
    public static boolean whatsNewShown;

    public static void onColdWeatherShown() {
        // Only sets the flag; nothing in this class clears it, so it stays set until the process
        // restarts.
        coldWeatherShown = true;
    }

    public static void onRouteSuggestionShown() {
        routeSuggestionShown = true;
    }

    public static void onWhatsNewShown() {
        whatsNewShown = true;
    }

    public static String supportEmail() {
        // Checks the assist partner first; any flavour that is neither the assist partner nor the
        // broadcaster gets the main app's address, and this build returns the broadcaster's.
        if (isAssistPartnerFlavor()) {
            return "app@roadclub.example";
        } else if (isBroadcasterFlavor()) {
            return "app@radioroads.example";
        } else {
            return "support@speedapp.example";
        }
    }

    public static void openAssistPartnerApp(Context context) {
        String packageName = "be.landeto.touringassist";
        // When the app is installed, its launcher intent is started; otherwise its store listing
        // is opened.
        if (isPackageInstalled(context, packageName)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            try {
                // Tries the market: scheme first; NEW_TASK lets a non-Activity context start the
                // activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException anfe) {
                // No activity handles market: links, so the same listing is opened as a web page
                // instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    public static void openRoadAssist(Context context) {
        // The assist partner and main checks are both false in this build, so isRoadAssistEnabled
        // is false and this method returns without doing anything.
        if (!isRoadAssistEnabled()) {
            return;
        }
        // The assist partner flavour hands off to the partner's own app; any other enabled flavour
        // opens the in-app road assistance screen in a new task.
        if (AppVariant.isAssistPartnerFlavor()) {
            AppVariant.openAssistPartnerApp(context);
        } else {
            Intent intent = new Intent(context, AnwbActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isRoadAssistEnabled() {
        // Always enabled for the assist partner, and for the main flavour only while
        // AdviceSettings.speedAdvice is zero.
        return AppVariant.isAssistPartnerFlavor() || (AppVariant.isMainFlavor() && AdviceSettings.speedAdvice == 0);
    }

    public static String getTesterUserName(Context context) {
        // A missing user service or user name gives null; otherwise the lower-cased name is
        // returned only if it passes isTesterEmail.
        ProfileSource userService = AccountManager.getUserService(context);
        if (userService == null) {
            return null;
        }
        String username = userService.getUserName();
        if (username == null) {
            return null;
        }
        // Lower-casing first matters because isTesterEmail matches the domain suffix
        // case-sensitively.
        username = username.toLowerCase();
        if (AppVariant.isTesterEmail(username)) {
            return username;
        }
        return null;
    }

    public static boolean isTesterLoggedIn(Context context) {
        // Runs the same checks as getTesterUserName but reduces them to yes or no: it is false
        // wherever that method would return null.
        ProfileSource userService = AccountManager.getUserService(context);
        if (userService == null) {
            return false;
        }
        String username = userService.getUserName();
        if (username == null) {
            return false;
        }
        username = username.toLowerCase();
        return AppVariant.isTesterEmail(username);
    }

    public static boolean isInApril2020Period() {
        // Restricted to the main flavour, so this is false in this build whatever the clock says.
        if (!isMainFlavor()) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        Calendar periodStart = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument is one less than the month's usual
        // number; this set overload leaves seconds and milliseconds at the current time's values.
        periodStart.set(2020, 3, 10, 0, 0);
        Calendar periodEnd = Calendar.getInstance();
        periodEnd.set(2020, 3, 13, 23, 59);
        return AppUtilsKt.isBetween(today, periodStart, periodEnd);
    }

    public static boolean isInDecemberPeriod() {
        Calendar today = Calendar.getInstance();
        Calendar periodStart = Calendar.getInstance();
        // The window is rebuilt from the current year on every call, so it repeats each year, and
        // it ends at 23:59 of its last day.
        periodStart.set(today.get(Calendar.YEAR), Calendar.DECEMBER, 20, 0, 0);
        Calendar periodEnd = Calendar.getInstance();
        periodEnd.set(today.get(Calendar.YEAR), Calendar.DECEMBER, 27, 23, 59);
        return AppUtilsKt.isBetween(today, periodStart, periodEnd);
    }

    /**
     * From Good Friday to Easter Monday; Easter Sunday by the Gregorian computus.
     */
    public static boolean isEasterPeriod() {
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR);
        // Gregorian computus in integer arithmetic; every division must truncate, so these have to
        // stay int operations.
        int a = y % 19, b = y / 100, c = y % 100, d = b / 4, e = b % 4, f = (b + 8) / 25;
        int g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30, i = c / 4, k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
        // month comes out as 3 or 4 and day is 1-based; for example, when h + l - 7 * m is 22 the
        // sum is 136, giving month 136 / 31 = 4 and day 136 % 31 + 1 = 13.
        int month = (h + l - 7 * m + 114) / 31, day = (h + l - 7 * m + 114) % 31 + 1;
        Calendar periodStart = Calendar.getInstance();
        // The window starts two days before the Sunday and ends the day after it; month - 1
        // converts to Calendar's zero-based month, and a day of 0 or below rolls back into the
        // previous month because Calendar is lenient by default.
        periodStart.set(y, month - 1, day - 2, 0, 0);
        Calendar periodEnd = Calendar.getInstance();
        periodEnd.set(y, month - 1, day + 1, 23, 59);
        return AppUtilsKt.isBetween(today, periodStart, periodEnd);
    }

    public static boolean isRunningInTests() {
        // Robolectric reports this fixed fingerprint, so the check is true only under that test
        // runner.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    public static boolean isPackageInstalled(Context context, String appPackageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the exception matters here: getPackageInfo throws NameNotFoundException for a
            // package that is not installed, and that becomes false.
            pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /*******************************************************************
     * Fixed configuration (uses true / false)
     ********************************************************************/
    public static boolean isDefaultEnabled() {
        // The switches in this section ignore the flavour and return constants.
        return true;
    }

    public static boolean isAdsEnabled() {
        return false;
    }

    public static boolean isBetaFeatureOn() {
        return false;
    }

    public static boolean isExperimentalOn() {
        return false;
    }

    public static boolean isMapOverlayOn() {
        return true;
    }

    public static boolean isAlwaysShown() {
        return true;
    }

    public static boolean isLegacyOn() {
        return false;
    }

    public static boolean isDebugOnly() {
        return false;
    }

    public static boolean isBannerOn() {
        return false;
    }

    public static boolean isAlwaysAllowed() {
        return true;
    }

    public static boolean isOnlineVariant() {
        return false;
    }

    public static boolean isProduction() {
        return true;
    }

    public static final String[] testerEmails = {
            "tester1@mail.example",
            "tester2@mail.example",
            "tester3@mail.example",
            "tester4@mail.example",
            "tester5@mail.example",
            "tester6@mail.example",
            "tester7@mail.example",
            "tester8@mail.example",
    };

    public static boolean isTesterEmail(String email) {
        // Passes when the address has the fixed domain suffix (case-sensitive) or equals an entry
        // of testerEmails exactly; callers lower-case the name first so that mixed-case input
        // still matches.
        return StringsKt.endsWith(email, "@speedapp.example", false) || ArraysKt.contains(testerEmails, email);
    }
}
