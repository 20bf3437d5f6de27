/*
 * Declares thirty navigation-related settings as static PreferenceStore fields, each built once in
 * the static initializer from a key string and a default value. Signal and feature toggles are
 * Booleans. Sound names, country, locale, map follow state and identifiers are Strings. Zoom and
 * volume are Floats. Other code reads these fields directly, and the key string, not the field
 * name, is what each store receives.
 */
package app.navigation.checker;

import n.a.f.q.preferences.PreferenceStore;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;

/**
 * Preference keys with their default values.
 */
public final class NavigationPreferences {
    /**
     * Toggles for alert categories; all of them except fmProHotspotsEnabled default to true.
     */
    public static final PreferenceStore<Boolean> flitserSignal;
    public static final PreferenceStore<Boolean> paalSignal;
    public static final PreferenceStore<Boolean> fileReportsEnabled;
    public static final PreferenceStore<Boolean> trajectSignal;
    public static final PreferenceStore<Boolean> citsLaneClosedEnabled;
    public static final PreferenceStore<Boolean> bumpyRoadSignal;
    public static final PreferenceStore<Boolean> stationaryVehicleSignal;
    public static final PreferenceStore<Boolean> alraRexSignal;
    public static final PreferenceStore<Boolean> roadClosuresSignal;
    public static final PreferenceStore<Boolean> otherIncidentSignal;
    public static final PreferenceStore<Boolean> fmProHotspotsEnabled;
    public static final PreferenceStore<Boolean> pelranorEnabled;
    public static final PreferenceStore<Boolean> bridgeOpeningsEnabled;
    public static final PreferenceStore<Boolean> railwayCrossingsEnabled;
    public static final PreferenceStore<Boolean> slowingDownTrafficEnabled;
    public static final PreferenceStore<Boolean> weefvakRotterdamEnabled;
    /**
     * Sound file names for four alert categories, all with the same default file.
     */
    public static final PreferenceStore<String> railwayCrossingSound;
    public static final PreferenceStore<String> bridgeOpeningSound;
    public static final PreferenceStore<String> slowingDownTrafficSound;
    public static final PreferenceStore<String> weefvakRotterdamSound;
    public static final PreferenceStore<String> userCountryCode;
    public static final PreferenceStore<String> lastKnownSupportedCountry;
    /**
     * Stored as a String; its default is the name of the FollowMode.FOLLOW_BEARING constant, not
     * the enum value itself.
     */
    public static final PreferenceStore<String> MAP_FOLLOW_STATE;
    public static final PreferenceStore<Float> valsarenZoom;
    public static final PreferenceStore<String> fcdId;
    public static final PreferenceStore<String> lastRouteInfo;
    public static final PreferenceStore<Float> volume;
    public static final PreferenceStore<String> forceLocale;
    public static final PreferenceStore<String> forceLocaleCountry;
    public static final PreferenceStore<String> citsBaseUrl;

    static {
        new NavigationPreferences();
        // A single boxed true, shared as the default by the enabled toggles.
        Boolean enabled = true;
        flitserSignal = new PreferenceStore<>("pref_signal_flitser", enabled);
        paalSignal = new PreferenceStore<>("pref_signal_paal", enabled);
        fileReportsEnabled = new PreferenceStore<>("pref_filemeldingen_enabled", enabled);
        trajectSignal = new PreferenceStore<>("pref_signal_traject", enabled);
        citsLaneClosedEnabled = new PreferenceStore<>("pref_cits_lane_closed_enabled", enabled);
        bumpyRoadSignal = new PreferenceStore<>("pref_signal_incident_type_bumpy_road", enabled);
        stationaryVehicleSignal = new PreferenceStore<>("pref_signal_incident_type_stationary_vehicle", enabled);
        // The field name and the key differ here; the store is built from the key string only.
        alraRexSignal = new PreferenceStore<>("pref_signal_incident_type_road_works", enabled);
        roadClosuresSignal = new PreferenceStore<>("pref_signal_incident_type_road_closures", enabled);
        otherIncidentSignal = new PreferenceStore<>("pref_signal_incident_type_other", enabled);
        // The only toggle whose default is off.
        fmProHotspotsEnabled = new PreferenceStore<>("pref_fm_pro_hotspots_enabled", false);
        pelranorEnabled = new PreferenceStore<>("pref_pelranor_enabled", enabled);
        bridgeOpeningsEnabled = new PreferenceStore<>("pref_bridge_openings_enabled", enabled);
        railwayCrossingsEnabled = new PreferenceStore<>("pref_railway_crossings_enabled", enabled);
        slowingDownTrafficEnabled = new PreferenceStore<>("pref_slowing_down_traffic_enabled", enabled);
        weefvakRotterdamEnabled = new PreferenceStore<>("pref_weefvak_rotterdam_enabled", enabled);
        railwayCrossingSound = new PreferenceStore<>("pref_signal_railway_crossing_sound", "subtle_beep.mp3");
        bridgeOpeningSound = new PreferenceStore<>("pref_signal_bridge_opening_sound", "subtle_beep.mp3");
        slowingDownTrafficSound = new PreferenceStore<>("pref_signal_slowing_down_traffic_sound", "subtle_beep.mp3");
        weefvakRotterdamSound = new PreferenceStore<>("pref_signal_weefvak_rotterdam_sound", "subtle_beep.mp3");
        // Both country fields start as an empty string rather than null.
        userCountryCode = new PreferenceStore<>("pref_user_country_code", "");
        lastKnownSupportedCountry = new PreferenceStore<>("pref_last_known_supported_country", "");
        MAP_FOLLOW_STATE = new PreferenceStore<>("pref_core_map_follow_state", MapFollowNorthButton.FollowMode.FOLLOW_BEARING.name());
        // Float defaults need the F suffix so the diamond infers Float rather than Double; zoom
        // starts at 1.6 and volume, below, at 1.0.
        valsarenZoom = new PreferenceStore<>("pref_core_valsaren_zoom", 1.6F);
        // fcdId and citsBaseUrl are the only entries with a null default; the other String entries
        // default to an empty string, a file name or an enum name.
        fcdId = new PreferenceStore<>("pref_fcd_id", null);
        lastRouteInfo = new PreferenceStore<>("pref_last_route_info", "");
        volume = new PreferenceStore<>("pref_volume", 1.0F);
        forceLocale = new PreferenceStore<>("pref_force_locale", "");
        forceLocaleCountry = new PreferenceStore<>("pref_force_locale_country", "");
        citsBaseUrl = new PreferenceStore<>("pref_cits_base_url", null);
    }
}
