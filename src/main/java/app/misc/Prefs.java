/*
 * Declares stored settings as KeyedValue constants, each pairing a SharedPreferences key with its
 * default, and provides typed static helpers that read and write them in the default
 * SharedPreferences for a Context. Readers look up key.key and fall back to key.value when nothing
 * is stored, so a setting's default comes from its declaration here unless a caller passes its
 * own. Writers open an editor, put one value and call commit, which writes synchronously before
 * returning. Each key must be read with the getter for the type it was written with, since
 * SharedPreferences throws ClassCastException on a mismatch.
 */
package app.misc;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.reports.model.VehicleType2;
import app.model.keyed.KeyedValue;
import app.route.model.OvertakingRule;

/**
 * Holds only static members; the constants are built once when the class is first initialized,
 * including the computed default of vehicleType.
 */
public class Prefs {
	/**
	 * The stored key is the string argument, not the field name, so renaming a field keeps saved
	 * values while changing the string leaves them unread.
	 */
	public static final KeyedValue<Boolean> autoClose = new KeyedValue<>("pref_auto_close", true);

	public static final KeyedValue<Boolean> autoStartBluetooth = new KeyedValue<>("pref_auto_start_bluetooth", true);

	public static final KeyedValue<Boolean> autoCloseBluetooth = new KeyedValue<>("pref_auto_close_bluetooth", true);

	/**
	 * A Long key, so it goes through getLongPrefFromContext and setLongPrefFromContext; reading it
	 * with the Integer helpers would throw ClassCastException.
	 */
	public static final KeyedValue<Long> appUsedForeground = new KeyedValue<>("pref_app_used_foreground", 0L);

	
	// ----------------
	// SIGNALING
	// ----------------
	
	public static final KeyedValue<String> signalSound2 = new KeyedValue<>("pref_signal_sound2", "flirt.mp3");
	
	/**
	 * Sound settings hold file names as strings, and the default file name is returned until
	 * another one is stored.
	 */
	public static final KeyedValue<String> signalIncidentSound = new KeyedValue<>("pref_signal_incident_sound", "subtle_beep.mp3");
	/**
	 * Marked deprecated, yet still read and written through the Boolean helpers, returning true
	 * while unset.
	 */
	@Deprecated
	public static final KeyedValue<Boolean> signalIncidentEnabled = new KeyedValue<>("pref_signal_incident_enabled", true);

	public static final KeyedValue<String> signalLbaSound = new KeyedValue<>("pref_signal_lba_sound", "start12.mp3");
	public static final KeyedValue<String> signalHotspotSound = new KeyedValue<>("pref_signal_hotspot_sound", "multi_tone.mp3");

	// Vibratie
	public static final KeyedValue<Boolean> signalVibrate = new KeyedValue<>("pref_signal_vibrate", false);
	/**
	 * Stored apart from signalVibrate, so one can be set without changing the other; both read
	 * false while unset.
	 */
	public static final KeyedValue<Boolean> signalVibrateLong = new KeyedValue<>("pref_signal_vibratelong", false);

	
	
	//-----------------------------------
	// GELUIDS SETTINGS
	//--------------------------------------
	public static final KeyedValue<Integer> forceAudioStream = new KeyedValue<>("pref_force_audiostream", 4);
	/**
	 * Integer settings whose defaults, 4 and 3, come back from getIntPrefFromContext until a value
	 * is stored; setting one leaves the other unchanged.
	 */
	public static final KeyedValue<Integer> forceAudioStreamBluetooth = new KeyedValue<>("pref_force_audiostream_bluetooth", 3);
	public static final KeyedValue<Boolean> forceSpeaker = new KeyedValue<>("pref_force_speaker", false);
	
	/**
	 * These two flags are separate keys, and nothing in this class keeps them from both being true
	 * at once.
	 */
	public static final KeyedValue<Boolean> forceMediaStream = new KeyedValue<>("pref_force_media_stream", false);
	public static final KeyedValue<Boolean> forceAlarmStream = new KeyedValue<>("pref_force_alarm_stream", false);

	public static final KeyedValue<Boolean> startupSound = new KeyedValue<>("pref_startup_sound", false);

	public static final KeyedValue<Boolean> frontSpeakerFix = new KeyedValue<>("pref_front_speaker_fix", false);

	/**
	 * Float setting read with getFloatPrefFromContext; while unset it yields 1.0.
	 */
	public static final KeyedValue<Float> audioDelay = new KeyedValue<>("pref_audio_delay", 1.0f);

	public static final KeyedValue<Boolean> simulateCallFix = new KeyedValue<>("pref_simulate_call_fix", false);

	public static final KeyedValue<Boolean> forceAudioStreamVolume = new KeyedValue<>("pref_force_audiostream_volume", false);

	/***
	 * Blokkeer social media.
	 */
	public static final KeyedValue<Boolean> blockSocialMedia = new KeyedValue<>("pref_block_socialmedia", false);

	/** Is nightmode geactiveerd? */
	@Deprecated
	public static final KeyedValue<Boolean> nightMode = new KeyedValue<>("pref_nightmode", false);
	
	/** Automatically switch to nightmode? */
	public static final KeyedValue<Boolean> automaticNightMode = new KeyedValue<>("pref_automatic_nightmode",true);

	/** Forceer nightmode */
	public static final KeyedValue<Boolean> nightModeForceActive = new KeyedValue<>("pref_nightmode_force_active", false);

	/** Favorieten */
	public static final KeyedValue<String> favorites = new KeyedValue<>("favorieten", "");

	/**
	 * Stored under its own key apart from favorites; both return an empty string until written.
	 */
	public static final KeyedValue<String> favoritesBe = new KeyedValue<>("favorieten-be", "");


	/**
	 * Both intervals default to -1, so a reader gets a negative number rather than zero until a
	 * value is written.
	 */
	public static final KeyedValue<Integer> gpsCollectInterval = new KeyedValue<>("pref_gps_collect_interval", -1);
	public static final KeyedValue<Integer> gpsSendInterval = new KeyedValue<>("pref_gps_send_interval", -1);

	/** Is the FM Pro funtionality activated?  */
	public static final KeyedValue<Boolean> fmProActive = new KeyedValue<>("pref_fm_pro_active", false);

	/** Is the Superhero functionallity activated? */
	public static final KeyedValue<Boolean> fmSuperheroActive = new KeyedValue<>("pref_fm_superhero_active", false);


	/** Is the FM Pro funtionality a trial?  */
	public static final KeyedValue<Boolean> fmProIsTrial = new KeyedValue<>("pref_fm_pro_is_trial", false);

    /** Is a trial still available on this device? */
    public static final KeyedValue<Boolean> fmProTrialAvailable= new KeyedValue<>("pref_fm_pro_trial_available", true);

    /** FM Pro last validation date  */
	public static final KeyedValue<Long> fmProLastValidate = new KeyedValue<>("pref_fm_pro_last_validate", -1L);
	/**
	 * Long timestamps-style keys default to -1L, returned by getLongPrefFromContext until a value
	 * is stored.
	 */
	public static final KeyedValue<Long> fmProLastPopUpCheck = new KeyedValue<>("pref_fm_pro_last_pop_up_check", -1L);

	/** FM Pro last valid expire date  */
	public static final KeyedValue<Long> fmProExpireDate = new KeyedValue<>("pref_fm_pro_expire_date", -1L);


	/** Is FM Pro via facebook login? */
	public static final KeyedValue<Boolean> fmProIsFacebookLogin = new KeyedValue<>("pref_fm_pro_is_facebook_login", false);

	/** FM Pro last valid facebook Id  */
	public static final KeyedValue<String> fmProFacebookId = new KeyedValue<>("pref_fm_pro_facebook_id", "");

	/** FM Pro last known price  */
	public static final KeyedValue<String> fmProLastKnownPrice = new KeyedValue<>("pref_fm_pro_last_known_price", "");

	/** FM Pro highest speed  */
	public static final KeyedValue<Integer> fmProHighestSpeed = new KeyedValue<>("pref_fm_pro_highest_speed", 0);

	/** FM Pro zero to hundred  */
	public static final KeyedValue<Float> fmProZeroToHundred = new KeyedValue<>("pref_fm_pro_zerotohundred", 0f);


	/** Journey timer milliseconds  */
	public static final KeyedValue<Long> journeyTimerMilliseconds = new KeyedValue<>("pref_journey_timer_milliseconds", 0L);

	/** Journey milliseconds traveled  */
	public static final KeyedValue<Long> journeyMillisecondsTraveled = new KeyedValue<>("pref_journey_milliseconds_traveled_2", 0L);

	/** Journey meters traveled  */
	public static final KeyedValue<Float> journeyMetersTraveled = new KeyedValue<>("pref_journey_meters_traveled_2", 0f);

	/** Last time we checked if the configuration had been modified  */
	public static final KeyedValue<Long> configLastCheckedIfModified = new KeyedValue<>("pref_config_last_checked_if_modified", 0L);

	/** The last configuration version downloaded  */
	public static final KeyedValue<Integer> configLastVersionDownload = new KeyedValue<>("pref_config_last_version_download", 0);

	/** Last time we checked if parking options had been updated  */
	public static final KeyedValue<Long> parkingLastCheckedIfModified = new KeyedValue<>("pref_parking_last_checked_if_modified", 0L);

	/** Last time we checked if the language configuration had been modified  */
	public static final KeyedValue<Long> languageConfigLastCheckedIfModified = new KeyedValue<>("pref_language_config_last_checked_if_modified", 0L);

	/** The last language configuration version downloaded  */
	public static final KeyedValue<Integer> languageConfigLastVersionDownload = new KeyedValue<>("pref_language_config_last_version_download", 0);

	public static final KeyedValue<Boolean> bluetoothStopNotification = new KeyedValue<>("pref_bluetooth_stop_notification", true);

	/** Tijdstip waarop bluetooth wordt gestart **/
	public static final KeyedValue<Long> bluetoothStartTime = new KeyedValue<>("pref_start_time_bluetooth", -1L);
	/**
	 * Two independent flags, each false until setBooleanPref stores true.
	 */
	public static final KeyedValue<Boolean> bluetoothAutostartBackground = new KeyedValue<>("pref_bluetooth_autostart_background", false);
	public static final KeyedValue<Boolean> bluetoothAutostartActiveService = new KeyedValue<>("pref_bluetooth_autostart_active_service", false);

	public static final KeyedValue<Boolean> showOverlay = new KeyedValue<>("pref_show_overlay", false);
	/**
	 * Defaults differ within this pair: showOverlay reads false and showOverlayHorizontal reads
	 * true while unset.
	 */
	public static final KeyedValue<Boolean> showOverlayHorizontal = new KeyedValue<>("pref_show_overlay_hor", true);

	/**
	 * These four string keys share the same suffix in their stored names and default to empty;
	 * resetStringPref writes that default back rather than removing the key.
	 */
	public static final KeyedValue<String> customerNumber = new KeyedValue<>("customer_number_4411", "");
	public static final KeyedValue<String> customerPaymentMethod = new KeyedValue<>("customer_payment_method_4411", "");
	public static final KeyedValue<String> authToken = new KeyedValue<>("auth_token_4411", "");
	public static final KeyedValue<String> recentLicensePlate = new KeyedValue<>("recent_license_plate_4411", "");

	public static final KeyedValue<Boolean> newWalkthroughEnabled = new KeyedValue<>("pref_enable_new_walkthrough", false);

	/**
	 * Integer default 25, returned while unset and replaced through setIntPref.
	 */
	public static final KeyedValue<Integer> parkingTransactionCost = new KeyedValue<>("parking_transaction_cost", 25);
	/**
	 * The parking flags from here on read false until setBooleanPref stores true.
	 */
	public static final KeyedValue<Boolean> parkingEnabled = new KeyedValue<>("parking_enabled", false);
	public static final KeyedValue<Boolean> parkingRotterdamOnly = new KeyedValue<>("parking_rotterdam_only", false);
	public static final KeyedValue<Boolean> parkingTooltipShown = new KeyedValue<>("parking_tooltip_shown", false);
	public static final KeyedValue<Boolean> parkingWhatsNewEntered = new KeyedValue<>("parking_whats_new_entered", false);
	public static final KeyedValue<Boolean> parkingPaymentMethodUpdateEntered = new KeyedValue<>("parking_payment_method_update_entered", false);
	public static final KeyedValue<Boolean> parkingTransactionCostChanged = new KeyedValue<>("parking_transaction_cost_changed", false);
	public static final KeyedValue<Boolean> parkingWhatsNewRotterdamEntered = new KeyedValue<>("parking_whats_new_rotterdam_entered", false);
	public static final KeyedValue<Boolean> parkingAlreadyLoggedInOnce = new KeyedValue<>("parking_already_logged_in_once", false);
	/**
	 * Integer count starting at 0 while unset; each update is a full overwrite via setIntPref.
	 */
	public static final KeyedValue<Integer> accountNotificationCount = new KeyedValue<>("pref_account_notification_count", 0);


	/**
	 * Unlike the parking flags above, these two read true while unset.
	 */
	public static final KeyedValue<Boolean> parkingActiveSessionNotificationEnabled = new KeyedValue<>("parking_active_session_notification_enabled", true);
	public static final KeyedValue<Boolean> parkingActiveSessionSuggestionEnabled = new KeyedValue<>("parking_active_session_suggestion_enabled", true);
	/**
	 * Long default 60, so it must be read and written with the Long helpers, not the Integer ones.
	 */
	public static final KeyedValue<Long> parkingActiveSessionNotificationInterval = new KeyedValue<>("parking_active_session_notification_interval", 60L);

	public static final KeyedValue<String> parkingDisabledDescription = new KeyedValue<>("parking_disabled_description", "");

	/**
	 * Stores the enum constant's name as text; the default is chosen once at class initialization,
	 * TRUCK.name() when AppVariant.isTruckFlavor returns true and CAR.name() otherwise.
	 */
	public static final KeyedValue<String> vehicleType = new KeyedValue<>("pref_vehicle_type",
			AppVariant.isTruckFlavor() ? VehicleType2.TRUCK.name() : VehicleType2.CAR.name());
	/**
	 * Each dimension is its own Integer key reading 0 until stored.
	 */
	public static final KeyedValue<Integer> vehicleHeight = new KeyedValue<>("pref_vehicle_height", 0);
	public static final KeyedValue<Integer> vehicleWidth = new KeyedValue<>("pref_vehicle_width", 0);
	public static final KeyedValue<Integer> vehicleWeight = new KeyedValue<>("pref_vehicle_weight", 0);
	/**
	 * The trailer flag and trailer weight are separate keys, so clearing the flag does not reset
	 * the weight.
	 */
	public static final KeyedValue<Boolean> vehicleTrailer = new KeyedValue<>("pref_vehicle_trailer", false);
	public static final KeyedValue<Integer> vehicleWeightTrailer = new KeyedValue<>("pref_vehicle_weight_trailer", 0);

	/**
	 * The filter-type string is returned as is while unset, and the id key beside it defaults to
	 * empty.
	 */
	public static final KeyedValue<String> flitspaalFilterTypes = new KeyedValue<>("pref_flitspaal_filtertypes", "NL_Traffic_Filtering_Cam");
	public static final KeyedValue<String> flitspaalFilterId = new KeyedValue<>("pref_flitspaal_filterid", "");

	public static final KeyedValue<String> incidentFilterId = new KeyedValue<>("pref_incident_filterid", "");

	/**
	 * Per-signal second counts, each its own Integer key with its own default: 20 here, 10 on the
	 * next line and 0 for section control.
	 */
	public static final KeyedValue<Integer> signalGalbeZoSeconds = new KeyedValue<>("pref_signal_speed_trap_seconds", 20);
	public static final KeyedValue<Integer> signalWelreNixSeconds = new KeyedValue<>("pref_signal_speed_cam_seconds", 10);
	public static final KeyedValue<Integer> signalSectionControlSeconds = new KeyedValue<>("pref_signal_section_control_seconds", 0);

	public static final KeyedValue<Integer> signalTrafficJamSeconds = new KeyedValue<>("pref_signal_traffic_jam_seconds", 30);

	public static final KeyedValue<Integer> signalHotspotsSeconds = new KeyedValue<>("pref_signal_hotspots_seconds", 10);

	public static final KeyedValue<Integer> signalAlraRexSeconds = new KeyedValue<>("pref_signal_road_works_seconds", 20);

	public static final KeyedValue<Boolean> signalPaalWhenTooFast = new KeyedValue<>("pref_signal_paal_when_too_fast", false);

	public static final KeyedValue<String> signalSound2Flitspaal = new KeyedValue<>("pref_signal_sound2_flitspaal", "flirt.mp3");

	public static final KeyedValue<String> alraRexSound = new KeyedValue<>("road_works_sound", "subtle_beep.mp3");

	/**
	 * Start and end sounds are separate keys with different default file names.
	 */
	public static final KeyedValue<String> signalSound1TrajectControl = new KeyedValue<>("pref_signal_sound1_traject_controle", "traject_start.mp3");
	public static final KeyedValue<String> signalSound2TrajectControl = new KeyedValue<>("pref_signal_sound2_traject_controle", "traject_einde.mp3");

	public static final KeyedValue<String> signalAvgSpeedCheckTooFast = new KeyedValue<>("pref_signal_avgspeedcheck_too_fast", "");

	/**
	 * Stores the OvertakingRule constant's name; KEEP_DEFAULT.name() is returned while unset.
	 */
	public static final KeyedValue<String> citsForceAllVris = new KeyedValue<>("pref_cits_force_all_vris", OvertakingRule.KEEP_DEFAULT.name());


	/**
	 * Takes an already-fetched SharedPreferences so a caller reading several keys can reuse one
	 * instance; key.value fills in when the key is absent.
	 */
	public static Float getFloatPref(SharedPreferences prefs, KeyedValue<Float> key) {
		return prefs.getFloat(key.key, key.value);
	}

	/**
	 * Fetches the default SharedPreferences for the context and delegates to getFloatPref.
	 */
	public static Float getFloatPrefFromContext(Context context, KeyedValue<Float> key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return getFloatPref(prefs, key);
	}

	/**
	 * Returns key.value when nothing is stored, e.g. true for autoClose on a fresh install.
	 */
	public static Boolean getBooleanPref(Context context, KeyedValue<Boolean> key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return prefs.getBoolean(key.key, key.value);
	}

	/**
	 * Uses the caller's fallback instead of key.value; a null defaultValue throws
	 * NullPointerException when unboxed for getBoolean.
	 */
	public static Boolean getBooleanPrefOrDefault(Context context, KeyedValue<Boolean> key, Boolean defaultValue) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return prefs.getBoolean(key.key, defaultValue);
	}

	public static Integer getIntPref(SharedPreferences prefs, KeyedValue<Integer> key) {
		return prefs.getInt(key.key, key.value);
	}

	/**
	 * Passes null so getIntPrefOrDefault falls back to key.value; e.g. an unset
	 * signalGalbeZoSeconds yields 20.
	 */
	public static Integer getIntPrefFromContext(Context context, KeyedValue<Integer> key) {
		return getIntPrefOrDefault(context, key, null);
	}

	/**
	 * A null defaultValue means use the declaration's default and any other value overrides it,
	 * e.g. passing 5 for an unset signalTrafficJamSeconds returns 5 instead of 30.
	 */
	public static Integer getIntPrefOrDefault(Context context, KeyedValue<Integer> key, Integer defaultValue) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		if (defaultValue == null) {
			defaultValue = key.value;
		}
		// A stored value always wins over either fallback.
		return prefs.getInt(key.key, defaultValue);
	}

	/**
	 * Returns key.value while unset, e.g. "flirt.mp3" for signalSound2.
	 */
	public static String getStringPref(Context context, KeyedValue<String> key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return prefs.getString(key.key, key.value);
	}

	/**
	 * commit blocks until the write finishes and its boolean result is not passed back; a null
	 * value throws NullPointerException when unboxed for putFloat.
	 */
	public static void putFloatPref(SharedPreferences prefs, KeyedValue<Float> key, Float value) {
		prefs.edit()
				.putFloat(key.key, value)
				.commit();
	}

	public static void setFloatPrefFromContext(Context context, KeyedValue<Float> key, Float value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		putFloatPref(prefs, key, value);
	}

	/**
	 * Same commit behaviour as putFloatPref; a null Integer throws NullPointerException when
	 * unboxed.
	 */
	public static void putIntPref(SharedPreferences prefs, KeyedValue<Integer> key, Integer value) {
		prefs.edit()
				.putInt(key.key, value)
				.commit();
	}

	public static void setIntPref(Context context, KeyedValue<Integer> key, Integer value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		putIntPref(prefs, key, value);
	}

	/**
	 * Delegates to putLongPref, so a null value throws there.
	 */
	public static void setLongPrefFromContext(Context context, KeyedValue<Long> key, Long value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		putLongPref(prefs, key, value);
	}

	/**
	 * A null value throws NullPointerException on unboxing; commit's result is not returned to the
	 * caller.
	 */
	public static void setBooleanPref(Context context, KeyedValue<Boolean> key, Boolean value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		prefs.edit()
				.putBoolean(key.key, value)
				.commit();
	}

	/**
	 * Passing null for value removes the key in SharedPreferences, after which getStringPref
	 * returns key.value again.
	 */
	public static void setStringPref(Context context, KeyedValue<String> key, String value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		prefs.edit()
				.putString(key.key, value)
				.commit();
	}

	/**
	 * Writes key.value explicitly instead of removing the key, so reads return the default while
	 * hasPref stays true.
	 */
	public static void resetStringPref(Context context, KeyedValue<String> key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		prefs.edit()
				.putString(key.key, key.value) //set to the default value
				.commit();
	}

	/**
	 * The raw KeyedValue parameter accepts a key of any value type; returns true whenever the key
	 * is stored, even when its value equals the default.
	 */
	public static boolean hasPref(Context context, KeyedValue key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return prefs.contains(key.key);
	}

	/**
	 * Reads a Long, falling back to key.value, e.g. -1 for an unset bluetoothStartTime.
	 */
	public static Long getLongPref(SharedPreferences prefs, KeyedValue<Long> key) {
		return prefs.getLong(key.key, key.value);
	}

	public static Long getLongPrefFromContext(Context context, KeyedValue<Long> key) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		return getLongPref(prefs, key);
	}

	/**
	 * Commits synchronously; a null value throws NullPointerException when unboxed for putLong.
	 */
	public static void putLongPref(SharedPreferences prefs, KeyedValue<Long> key, Long value) {
		prefs.edit()
				.putLong(key.key, value)
				.commit();
	}

}
