package app.misc;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.keyed.KeyedValue;

/**
 * The preferences of Prefs under their setting names, with the typed getters the settings screens
 * use. Each name is the same KeyedValue as in Prefs, so both read and write one stored value.
 */
public class AppPreferences extends Prefs {

	/**
	 * These constants are the Prefs fields themselves, so stored keys and defaults are set in
	 * Prefs and follow any change made there.
	 */
	public static final KeyedValue<Boolean> APP_AUTO_CLOSE = autoClose;
	public static final KeyedValue<Long> APP_USED_FOREGROUND = appUsedForeground;
	/**
	 * A boolean switch, the Prefs field frontSpeakerFix; the delay amount itself is
	 * AUDIO_DELAY_IN_MS.
	 */
	public static final KeyedValue<Boolean> AUDIO_DELAY = frontSpeakerFix;
	public static final KeyedValue<Float> AUDIO_DELAY_IN_MS = audioDelay;
	public static final KeyedValue<String> CITS_FORCE_ALL_VRIS = citsForceAllVris;
	public static final KeyedValue<Long> CONFIG_LAST_CHECKED_IF_MODIFIED = configLastCheckedIfModified;
	public static final KeyedValue<Integer> CONFIG_LAST_VERSION_DOWNLOAD = configLastVersionDownload;
	public static final KeyedValue<Long> LANGUAGE_CONFIG_LAST_CHECKED_IF_MODIFIED = languageConfigLastCheckedIfModified;
	public static final KeyedValue<Integer> LANGUAGE_CONFIG_LAST_VERSION_DOWNLOAD = languageConfigLastVersionDownload;
	public static final KeyedValue<Boolean> FORCE_ALARM_STREAM = forceAlarmStream;
	public static final KeyedValue<Boolean> FORCE_MEDIA_STREAM = forceMediaStream;
	public static final KeyedValue<Boolean> FORCE_SPEAKER = forceSpeaker;
	public static final KeyedValue<Boolean> STARTUP_SOUND = startupSound;
	/**
	 * Setting and field names differ here, as for several other constants below; search by the
	 * Prefs field name too.
	 */
	public static final KeyedValue<Boolean> USE_HSP_PROFILE = simulateCallFix;
	/**
	 * The only key defined in this class, with default true; code using Prefs alone has no name
	 * for it.
	 */
	public static final KeyedValue<Boolean> SHOW_CLOSED_NOTIFICATION = new KeyedValue<>("pref_show_closed_notification", true);
	public static final KeyedValue<Boolean> NIGHTMODE_AUTOMATIC = automaticNightMode;
	public static final KeyedValue<Boolean> NIGHTMODE_FORCE_ACTIVE = nightModeForceActive;
	public static final KeyedValue<Boolean> PARKING_ENABLED = parkingEnabled;
	public static final KeyedValue<Boolean> PARKING_ROTTERDAM_ONLY = parkingRotterdamOnly;
	public static final KeyedValue<String> PARKING_DISABLED_DESCRIPTION = parkingDisabledDescription;
	public static final KeyedValue<Boolean> PARKING_ACTIVE_SESSION_NOTIFICATION_ENABLED = parkingActiveSessionNotificationEnabled;
	public static final KeyedValue<Boolean> PARKING_ACTIVE_SESSION_SUGGESTION_ENABLED = parkingActiveSessionSuggestionEnabled;
	public static final KeyedValue<Boolean> TRANSACTION_COST_CHANGED = parkingTransactionCostChanged;
	public static final KeyedValue<Boolean> WHATSNEW_NL_ENABLED_SHOWN = parkingWhatsNewEntered;
	public static final KeyedValue<Boolean> WHATSNEW_ROTTERDAM_SHOWN = parkingWhatsNewRotterdamEntered;
	public static final KeyedValue<Boolean> WHATSNEW_PAYMENT_METHOD_SHOWN = parkingPaymentMethodUpdateEntered;
	public static final KeyedValue<Integer> PRO_STATS_HIGHEST_SPEED = fmProHighestSpeed;
	public static final KeyedValue<Long> PRO_STATS_JOURNEY_MS_TRAVELED = journeyMillisecondsTraveled;
	public static final KeyedValue<Float> PRO_STATS_JOURNEY_METERS_TRAVELED = journeyMetersTraveled;
	public static final KeyedValue<Long> PRO_STATS_JOURNEY_TIMER_MS = journeyTimerMilliseconds;
	public static final KeyedValue<Integer> SIGNAL_HOTSPOT_SECONDS = signalHotspotsSeconds;
	public static final KeyedValue<Integer> SIGNAL_ROAD_WORKS_SECONDS = signalAlraRexSeconds;
	public static final KeyedValue<Integer> SIGNAL_SECTION_CONTROL_SECONDS = signalSectionControlSeconds;
	public static final KeyedValue<Integer> SIGNAL_SPEED_CAM_SECONDS = signalWelreNixSeconds;
	public static final KeyedValue<Integer> SIGNAL_SPEED_TRAP_SECONDS = signalGalbeZoSeconds;
	public static final KeyedValue<Integer> SIGNAL_TRAFFIC_JAM_SECONDS = signalTrafficJamSeconds;
	public static final KeyedValue<Boolean> SIGNAL_WELRENIX_WHEN_TOO_FAST = signalPaalWhenTooFast;
	public static final KeyedValue<Boolean> START_OVERLAY = showOverlay;
	public static final KeyedValue<Boolean> START_OVERLAY_HORIZONTAL = showOverlayHorizontal;
	public static final KeyedValue<String> VEHICLE_TYPE = vehicleType;
	public static final KeyedValue<Integer> VEHICLE_HEIGHT = vehicleHeight;
	public static final KeyedValue<Integer> VEHICLE_WIDTH = vehicleWidth;
	public static final KeyedValue<Integer> VEHICLE_WEIGHT = vehicleWeight;
	public static final KeyedValue<Boolean> VEHICLE_TRAILER = vehicleTrailer;
	public static final KeyedValue<Integer> VEHICLE_WEIGHT_TRAILER = vehicleWeightTrailer;

	/**
	 * Three ways to read an Integer: from given SharedPreferences, from a Context, or from a
	 * Context with a fallback value.
	 */
	public static Integer getInteger(SharedPreferences prefs, KeyedValue<Integer> key) {
		return getIntPref(prefs, key);
	}

	public static Integer getInteger(Context context, KeyedValue<Integer> key) {
		return getIntPrefFromContext(context, key);
	}

	public static Integer getInteger(Context context, KeyedValue<Integer> key, int defaultValue) {
		return getIntPrefOrDefault(context, key, defaultValue);
	}

	/**
	 * Same call as getInteger(Context, key), under another name.
	 */
	public static Integer getIntPref(Context context, KeyedValue<Integer> key) {
		return getIntPrefFromContext(context, key);
	}

	/**
	 * The Float and Long getters follow the same pattern: SharedPreferences or Context.
	 */
	public static Float getFloat(SharedPreferences prefs, KeyedValue<Float> key) {
		return getFloatPref(prefs, key);
	}

	public static Float getFloat(Context context, KeyedValue<Float> key) {
		return getFloatPrefFromContext(context, key);
	}

	public static Long getLong(SharedPreferences prefs, KeyedValue<Long> key) {
		return getLongPref(prefs, key);
	}

	public static Long getLong(Context context, KeyedValue<Long> key) {
		return getLongPrefFromContext(context, key);
	}

	/**
	 * The only setter in this class.
	 */
	public static void setLongPref(Context context, KeyedValue<Long> key, Long value) {
		setLongPrefFromContext(context, key, value);
	}

	public static Boolean getBoolean(Context context, KeyedValue<Boolean> key) {
		return getBooleanPref(context, key);
	}

	/**
	 * Same lookup as getBoolean, returned as a primitive for use in conditions.
	 */
	public static boolean isEnabled(Context context, KeyedValue<Boolean> key) {
		return getBooleanPref(context, key);
	}

	public static String getString(Context context, KeyedValue<String> key) {
		return getStringPref(context, key);
	}
}
