/*
 * Keeps the Pro subscription state in app preferences and decides whether Pro ads are shown.
 * parseProResponse takes a server result map. applyProResult writes the pro and superhero flags
 * and the expire date, and resets sound settings when the account turns free. The getters read
 * these flags back. The static installedOverWeekAgo flag starts true and only reflects install age
 * after updateInstallAgeFlag has run.
 */
package app.misc;

import static app.misc.AppPreferences.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

public final class SubscriptionManager {

    /**
     * Central check whether the Pro feature is enabled.
     * @return always true
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * Starting as true means shouldShowProAds skips its install-age check until
     * updateInstallAgeFlag refreshes this flag.
     */
    public static boolean installedOverWeekAgo = true;

    static {
        ExpiryStatus initialStatus = ExpiryStatus.NONE;
    }

    public static void updateInstallAgeFlag(Context context) {
        try {
            long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // 604800000 ms is 7 days. The flag is true once 7 days have passed since first
            // install, or if the install time lies in the future. Three days after install, it
            // gives false.
            installedOverWeekAgo = System.currentTimeMillis() - installTime < 0 || System.currentTimeMillis() - installTime >= 604800000L;

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the flag keeps its previous value.
            e.printStackTrace();
        }
    }

    public static boolean isProUser(Context context) {
        // A superhero account counts as pro even when the pro flag is false.
        return getBooleanPref(context, fmProActive) || isSuperhero(context);
    }

    public static boolean isAccountIdMissing(Context context) {return TextUtils.isEmpty(context.getString(R.string.iap_pro_account_id));}

    public static boolean isSuperhero(Context context) {
        return getBooleanPref(context, fmSuperheroActive);
    }

    public static boolean isTrialActive(Context context) {
        return getBooleanPref(context, fmProIsTrial);
    }

    public static void setProStatus(Context context, boolean proVersion, boolean superhero) {
        setBooleanPref(context, fmProActive, proVersion);
        setBooleanPref(context, fmSuperheroActive, superhero);

        // Switching to free reverts custom sound settings through resetPreferencesOnAccountChange.
        if (!proVersion) {
            resetPreferencesOnAccountChange(context);
        }
    }

    public static void setExpireDate(Context context, Date expireDate) {
        // A null date is stored as -1.
        setLongPrefFromContext(context, fmProExpireDate, expireDate != null ? expireDate.getTime() : -1L);
    }

    public static long getTrialEndMillis(Context context) {
        // This reads the same stored expire date that setExpireDate writes, whether the account is
        // on a trial or paid.
        return getLongPrefFromContext(context, fmProExpireDate);
    }

    public static String getTrialEndDateText(Context context) {
        // Formats in dd-MM-yyyy with the default locale and time zone.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(getTrialEndMillis(context)));
    }

    public static void applyProResult(Context context, boolean proUser, boolean superhero, Date expireDate) {
        setProStatus(context, proUser, superhero);

        setExpireDate(context, expireDate);

        if (proUser) {
            // A confirmed pro user has the trial-available flag cleared.
            setBooleanPref(context, fmProTrialAvailable, false);
        }

        final boolean isChangedToFree = !proUser;
        if (isChangedToFree) {
            resetPreferencesOnAccountChange(context);
        }

        // Whole days left, truncated toward zero: 45.9 days gives 45, and half a day past expiry
        // gives 0.
        long days = TimeUnit.MILLISECONDS.toDays(getTrialEndMillis(context) - System.currentTimeMillis());

        // With more than 30 days left, the expiry-message counter is reset and the current time is
        // stored as when a message was last shown.
        if (days > 30) {
            PrefKeys.expireMsgCount.set(context, 0);
            PrefKeys.expireMsgShown.set(context, System.currentTimeMillis());
        }
    }

    public static void setLastProCheck(Context context, long time) {
        setLongPrefFromContext(context, fmProLastValidate, time);
    }

    public static void parseProResponse(Context context, Map<String, Object> map) {

        // Each value is cast directly, so a key must hold a Boolean or a Date, or be absent.
        Boolean isValid = (Boolean) map.get("isValid");
        Boolean superhero = (Boolean) map.get("superhero");
        Date expireDate = (Date) map.get("expireDate");
        Boolean trial = (Boolean) map.get("trial");

        // Pro state is applied only when both isValid and expireDate are present; the trial flag
        // is handled on its own below.
        if(isValid != null && expireDate != null) {
            applyProResult(context, isValid, superhero, expireDate);

            String message = "Parse result: [isValid " + isValid + "] [expireDate " + expireDate + "]";
        }

        if (trial != null) {
            setTrial(context, trial);
        }
    }

    public static void setTrial(Context context, boolean trial) {
        setBooleanPref(context, fmProIsTrial, trial);
    }

    /**
     * The constants run from no expiry, through the week before expiry, to weeks elapsed since
     * expiry.
     */
    public enum ExpiryStatus {
        NONE,

        EXPIRES_IN_1_WEEK,

        EXPIRED_WEEK_1,
        EXPIRED_WEEK_2,
        EXPIRED_WEEK_13,
        EXPIRED_WEEK_26,
        EXPIRED_WEEK_39,
        EXPIRED_WEEK_52
    }

    /**
     * This runs only when the stored sound pack differs from its "DEFAULT" value. It resets every
     * sound entry tied to the pack, then clears the pack itself.
     */
    public static void resetPreferencesOnAccountChange(Context context) {
        // SoundPack
        if (!PrefKeys.soundpack.getString(context).equals(PrefKeys.soundpack.defaultValue)) {
            resetStringPref(context, signalSound2);
            resetStringPref(context, signalSound2Flitspaal);
            resetStringPref(context, signalSound1TrajectControl);
            resetStringPref(context, signalSound2TrajectControl);
            PrefKeys.signalSoundFile.putDefault(context);
            PrefKeys.signalSoundFileEnd.putDefault(context);
            resetStringPref(context, signalHotspotSound);

            PrefKeys.soundpack.set(context, null);
        }
    }
    public static void onExpiryStatusChanged(ExpiryStatus newExpiryStatus) {}

    public static boolean shouldShowProAds(Context context) {

        // Order matters: truck builds, and installs younger than a week, never show pro ads,
        // whatever the pro state.
        if (AppVariant.isTruckFlavor()) {
            return false;
        }

        if (!installedOverWeekAgo) {
            return false;
        }

        // always show, if the account is NOT a pro account
        if (!isProUser(context)) {
            // Free users always get pro ads at this point; for pro and superhero users the
            // fmProUserShowAds entry decides.
            return true;
        }

        // warning, this option also hides superheroes if this setting is false
        return PrefKeys.fmProUserShowAds.getBoolean(context);
    }

}
