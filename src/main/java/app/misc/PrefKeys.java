/*
 * Registry of typed preference entries: each static PreferenceStore pairs a storage key with the
 * default used when nothing is stored under it. Other classes read and write through these fields.
 * For example, SubscriptionManager resets the sound-file entries and updates the expiry-message
 * counters here, and it reads fmProUserShowAds. Every field is static and is built when the class
 * loads, so a default computed from another class, such as the truck-flavor check, is evaluated
 * only once. Changing a key string leaves values saved under the old key unread.
 */
package app.misc;

import java.util.HashSet;

import app.countries.SmileyStyle;
import n.a.f.q.preferences.PreferenceStore;
import app.model.Emoji;
import app.trip.TripTarget;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;

public final class PrefKeys {
    /**
     * The class holds only static fields, so the instance carries no state of its own.
     */
    public static final PrefKeys instance = new PrefKeys();

    // Touring specific preferences
    public static final PreferenceStore<Boolean> touringGdprTerm1 = new PreferenceStore<>("pref_touring_gdpr_options_term1", Boolean.FALSE);
    /**
     * The touring consent entries and newPolicyAccepted all start false, so each one reads as not
     * given until it is stored.
     */
    public static final PreferenceStore<Boolean> touringGdprTerm2 = new PreferenceStore<>("pref_touring_gdpr_options_term2", Boolean.FALSE);
    public static final PreferenceStore<Boolean> touringGdprNewsletter  = new PreferenceStore<>("pref_touring_gdpr_options_newsletter", Boolean.FALSE);
    public static final PreferenceStore<Boolean> touringGdprPromo  = new PreferenceStore<>("pref_touring_gdpr_options_promo", Boolean.FALSE);
    public static final PreferenceStore<Boolean> newPolicyAccepted  = new PreferenceStore<>("pref_new_policy_accepted", Boolean.FALSE);
    /**
     * The default is whatever AppVariant.isTruckFlavor() returns when PrefKeys is first loaded:
     * true in truck builds and false otherwise.
     */
    public static final PreferenceStore<Boolean> logPrivacyData = new PreferenceStore<>("pref_log_privacy_data", AppVariant.isTruckFlavor());

    // Navigation
    public static final PreferenceStore<Boolean> enableNavigationGuidance = new PreferenceStore<>("pref_enable_navigation_guidance", true);
    /**
     * Unlike most flags in this class, these navigation flags default to true, so the features are
     * on until they are switched off.
     */
    public static final PreferenceStore<Boolean> enableNavigationNotifications = new PreferenceStore<>("pref_enable_navigation_notifications", true);
    /** Extended C-ITS mode: motion sensor data is sent and the registration gets a longer limit. */
    public static final PreferenceStore<Boolean> extendedMode = new PreferenceStore<>("pref_extended_mode", Boolean.FALSE);
    public static final PreferenceStore<Boolean> enableNavigationDirections = new PreferenceStore<>("pref_enable_navigation_directions", true);
    /**
     * This key has no pref_ prefix, unlike the other keys here, and must stay as written to keep
     * reading saved values.
     */
    public static final PreferenceStore<Boolean> shouldShowNavigationPopup = new PreferenceStore<>("should_show_navigation_popup", true);

    /**
     * Both entries store an enum constant's name(), so renaming a SmileyStyle or Emoji constant
     * leaves earlier saved strings without a matching constant.
     */
    public static final PreferenceStore<String> smileyModifier = new PreferenceStore<>("pref_smiley_modifier", SmileyStyle.CLASSIC.name());
    public static final PreferenceStore<String> smileyEmoji = new PreferenceStore<>("pref_smiley_emoji", Emoji.SMILING.name());

    /**
     * The default is the empty string, not null, so an unset identifier reads as empty.
     */
    public static final PreferenceStore<String> uniqueUserIdentifier = new PreferenceStore<>("pref_unique_user_identifier", "");
    public static final PreferenceStore<Boolean> signalSpeechAll = new PreferenceStore<>("pref_signal_speech_all", true);
    public static final PreferenceStore<Boolean> muteSoundWhileCalling = new PreferenceStore<>("pref_mute_sound_while_calling", false);
    /**
     * An empty-string default for both locale entries stands for no forced locale or country being
     * stored.
     */
    public static final PreferenceStore<String> forceLocale = new PreferenceStore<>("pref_force_locale", "");
    public static final PreferenceStore<String> forceLocaleCountry = new PreferenceStore<>("pref_force_locale_country", "");
    public static final PreferenceStore<Boolean> firstEuropeModePopUp = new PreferenceStore<>("pref_first_europe_mode_pop_up", true);

    /**
     * resetPreferencesOnAccountChange compares this value with its default "DEFAULT". When they
     * differ, it resets the signal sound entries and then sets this entry to null.
     */
    public static final PreferenceStore<String> soundpack = new PreferenceStore<>("pref_soundpack", "DEFAULT");
    public static final PreferenceStore<String> parseServerUrl = new PreferenceStore<>("pref_parse_server_url", "");
    public static final PreferenceStore<String> roadAssistPrices = new PreferenceStore<>("pref_road_assist_prices", "");

    public static final PreferenceStore<String> inactiveNotificationText = new PreferenceStore<>("pref_inactive_notification_text", "");

    public static final PreferenceStore<Boolean> temp4411ProxyEnabled = new PreferenceStore<>("pref_4411_temp_proxy_enabled", Boolean.FALSE);
    public static final PreferenceStore<Boolean> automaticRatingsDisabled = new PreferenceStore<>("pref_config_automatic_ratings_disabled", Boolean.FALSE);

    public static final PreferenceStore<Boolean> fcdEnabled = new PreferenceStore<>("pref_fcd_enabled", Boolean.TRUE);
    /**
     * The session and message counters here default to 0.
     */
    public static final PreferenceStore<Integer> parkingSessionsCount = new PreferenceStore<>("pref_parking_sessions_count", 0);

    public static final PreferenceStore<Boolean> confirmExit = new PreferenceStore<>("pref_confirm_exit", Boolean.TRUE);
    public static final PreferenceStore<Boolean> popupNoGps = new PreferenceStore<>("pref_popup_no_gps", Boolean.TRUE);

    /**
     * These timestamps default to -1 rather than the 0L used by appUsedBackground and
     * mauTimeScheduled.
     */
    public static final PreferenceStore<Long> lastLbaSignalShown = new PreferenceStore<>("pref_last_lba_signal_shown", -1L);
    public static final PreferenceStore<Long> lastLbaNotificationShown = new PreferenceStore<>("pref_last_lba_notification_shown", -1L);

    /**
     * The default is 1, unlike the other integer counters in this class, which start at 0.
     */
    public static final PreferenceStore<Integer> startupCount = new PreferenceStore<>("pref_startup_count", 1);
    public static final PreferenceStore<Long> appUsedBackground = new PreferenceStore<>("pref_app_used_background", 0L);

    /**
     * This entry, and several String entries further down, default to null instead of the empty
     * string, so an unset value reads as null.
     */
    public static final PreferenceStore<String> advertisingId = new PreferenceStore<>("pref_advertising_id", null);
    public static final PreferenceStore<Boolean> validatedSignalSettings = new PreferenceStore<>("pref_validated_signal_settings_for_seconds", Boolean.FALSE);
    public static final PreferenceStore<Boolean> validatedAudiostreamSettings = new PreferenceStore<>("pref_validated_audiostream_settings_new", Boolean.FALSE);

    public static final PreferenceStore<Integer> signalAlraRexSeconds = new PreferenceStore<>("pref_signal_road_works_seconds", 10);
    public static final PreferenceStore<String> welrenixCorrectionMap = new PreferenceStore<>("pref_welrenix_correction_map", "");
    /**
     * resetPreferencesOnAccountChange puts both sound-file entries back to these defaults through
     * putDefault.
     */
    public static final PreferenceStore<String> signalSoundFile = new PreferenceStore<>("pref_signal_sound_file", "traject_start.mp3");
    public static final PreferenceStore<String> signalSoundFileEnd = new PreferenceStore<>("pref_signal_sound_file_end", "traject_einde.mp3");

    public static final PreferenceStore<Boolean> vriSpeedAdviceEnabled = new PreferenceStore<>("pref_vri_speed_advice_enabled", Boolean.TRUE);
    public static final PreferenceStore<Boolean> vriWaitingMotivationEnabled = new PreferenceStore<>("pref_vri_waiting_motivation_enabled", Boolean.TRUE);

    /**
     * The C-ITS feature flags and bumpmeisterEnabled all start disabled.
     */
    public static final PreferenceStore<Boolean> citsEnabled = new PreferenceStore<>("pref_cits_enabled", Boolean.FALSE);
    public static final PreferenceStore<Boolean> bumpmeisterEnabled = new PreferenceStore<>("pref_bumpmeister_enabled", Boolean.FALSE);
    public static final PreferenceStore<Boolean> citsMatrixEnabled = new PreferenceStore<>("pref_cits_matrix_enabled", Boolean.FALSE);
    public static final PreferenceStore<Boolean> citsParkingEnabled = new PreferenceStore<>("pref_cits_parking_enabled", Boolean.FALSE);
    /** Speed cams the user rated, as JSON: report geohash to the time of rating in ms. */
    public static final PreferenceStore<String> ratedSpeedcams = new PreferenceStore<>("pref_rated_speedcams", "");

    public static final PreferenceStore<Boolean> finishedTutorial1 = new PreferenceStore<>("pref_finished_tutorial1", Boolean.FALSE);
    public static final PreferenceStore<String> lastVersion = new PreferenceStore<>("pref_last_version", "");

    public static final PreferenceStore<String> truckFcdId = new PreferenceStore<>("pref_truck_fcd_id", "");
    public static final PreferenceStore<String> truckVehicleSubType = new PreferenceStore<>("pref_truck_vehicle_sub_type", "");

    /**
     * The default is an empty HashSet built once, when the class loads.
     */
    public static final PreferenceStore<java.util.Set<String>> linkedCalendars = new PreferenceStore<>("pref_linked_calendars", new HashSet<String>());
    public static final PreferenceStore<Boolean> tripregistrationEnabled = new PreferenceStore<>("pref_tripregistration_enabled", Boolean.FALSE);
    /**
     * This stores the integer value field of TripTarget.PRIVATE, not its name, so the default
     * follows whatever that field holds.
     */
    public static final PreferenceStore<Integer> tripregistrationDefaultTripgoal = new PreferenceStore<>("pref_tripregistration_default_tripgoal", TripTarget.PRIVATE.value);

    // Keys related to MAU
    public static final PreferenceStore<Long> mauTimeScheduled = new PreferenceStore<>("pref_mau_time_scheduled", 0L);
    /**
     * The long entries in this group default to 0, the counter to 0 and the flag to false.
     */
    public static final PreferenceStore<Boolean> openedAppAfterMau = new PreferenceStore<>("pref_opened_app_after_mau", Boolean.FALSE);
    public static final PreferenceStore<Long> firstTimeOpenedAfterMau = new PreferenceStore<>("pref_first_time_opened_after_mau", 0L);
    public static final PreferenceStore<Integer> openedAfterMau = new PreferenceStore<>("pref_opened_after_mau", 0);

    /**
     * Like linkedCalendars and ignoreCountriesPopup, this string-set entry defaults to an empty
     * HashSet created at class load.
     */
    public static final PreferenceStore<java.util.Set<String>> enablePopupNotSupportedCountry = new PreferenceStore<>("pref_enable_popup_not_supported_country", new HashSet<String>());

    public static final PreferenceStore<Boolean> motionAutoStartBg = new PreferenceStore<>("pref_motion_auto_start_bg", Boolean.FALSE);
    public static final PreferenceStore<Integer> sensitivityAutoStart = new PreferenceStore<>("pref_sensitivity_auto_start", 55);
    public static final PreferenceStore<Boolean> motionAutoStart = new PreferenceStore<>("pref_motion_auto_start", Boolean.FALSE);

    /**
     * This stores the FollowMode constant's name(), with FOLLOW_BEARING as the default, so
     * renaming that constant breaks the match with saved values.
     */
    public static final PreferenceStore<String> mapFollowStateNew = new PreferenceStore<>("pref_map_follow_state_new", MapFollowNorthButton.FollowMode.FOLLOW_BEARING.name());
    public static final PreferenceStore<Integer> defaultMainTab = new PreferenceStore<>("pref_default_main_tab", -1);

    /**
     * A float default of 16.5, unlike the integer-typed entries.
     */
    public static final PreferenceStore<Float> userBaseZoomLevel = new PreferenceStore<>("pref_user_base_zoom_level", 16.5f);
    public static final PreferenceStore<String> accountSavedLogin = new PreferenceStore<>("pref_account_saved_login", "");

    public static final PreferenceStore<java.util.Set<String>> ignoreCountriesPopup = new PreferenceStore<>("pref_ignore_countries_popup", new HashSet<String>());
    public static final PreferenceStore<String> bluetoothPairs = new PreferenceStore<>("pref_bluetooth_pairs", "");
    public static final PreferenceStore<String> secondFcd = new PreferenceStore<>("pref_second_fcd", "");
    public static final PreferenceStore<String> dfptagsAndroidBe = new PreferenceStore<>("pref_dfptags_android_be", "");
    public static final PreferenceStore<String> dfptagsAndroidNl = new PreferenceStore<>("pref_dfptags_android_nl", "");
    public static final PreferenceStore<Boolean> testManager = new PreferenceStore<>("pref_test_manager", Boolean.FALSE);
    public static final PreferenceStore<Boolean> staticMode = new PreferenceStore<>("pref_static_mode", Boolean.FALSE);

    /**
     * These text entries default to null, so an unset entry reads as null rather than empty.
     */
    public static final PreferenceStore<String> uitschakelenText = new PreferenceStore<>("pref_uitschakelen_text", null);
    public static final PreferenceStore<String> uitschakelenTextBe = new PreferenceStore<>("pref_uitschakelen_text_be", null);
    public static final PreferenceStore<String> filesFooterText = new PreferenceStore<>("pref_files_footer_text", null);
    public static final PreferenceStore<Integer> latestVersionAndroid = new PreferenceStore<>("pref_latest_version_android", 558);
    public static final PreferenceStore<String> latestVersionTitle = new PreferenceStore<>("pref_latest_version_title", null);
    public static final PreferenceStore<String> latestVersionContent = new PreferenceStore<>("pref_latest_version_content", null);

    /**
     * All three map-position defaults are 1f, so an unset position reads back as latitude 1 and
     * longitude 1 at zoom 1.
     */
    public static final PreferenceStore<Float> trafficMapZoom = new PreferenceStore<>("pref_traffic_map_zoom", 1f);
    public static final PreferenceStore<Float> trafficMapLatitude = new PreferenceStore<>("pref_traffic_map_latitude", 1f);
    public static final PreferenceStore<Float> trafficMapLongitude = new PreferenceStore<>("pref_traffic_map_longitude", 1f);

    /**
     * applyProResult sets expireMsgCount to 0 and expireMsgShown to the current time when more
     * than 30 days remain before the stored expire date.
     */
    public static final PreferenceStore<Integer> expireMsgCount = new PreferenceStore<>("pref_expire_msg_count", 0);
    public static final PreferenceStore<Long> expireMsgShown = new PreferenceStore<>("pref_expire_msg_shown", -1L);
    public static final PreferenceStore<String> unusedProToken = new PreferenceStore<>("pref_unused_pro_token", null);

    /**
     * shouldShowProAds reads this only for pro users. The false default means pro and superhero
     * accounts see no pro ads unless it is set.
     */
    public static final PreferenceStore<Boolean> fmProUserShowAds = new PreferenceStore<>("pref_fm_pro_user_show_ads", Boolean.FALSE);

    /**
     * Instance accessor for the static latestVersionContent entry; it returns the same object
     * whatever instance it is called on.
     */
    public final PreferenceStore<String> getLatestVersionContent() {
        return latestVersionContent;
    }
}
