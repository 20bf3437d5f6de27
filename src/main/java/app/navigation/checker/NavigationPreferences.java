package app.navigation.checker;

import app.navigation.checker.prefs.PreferenceKey;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;

/**
 * Preference keys with their default values.
 */
public final class NavigationPreferences {
    public static final PreferenceKey SIGNAL_FLITSER;
    public static final PreferenceKey SIGNAL_PAAL;
    public static final PreferenceKey FILEMELDINGEN_ENABLED;
    public static final PreferenceKey SIGNAL_TRAJECT;
    public static final PreferenceKey CITS_LANE_CLOSED_ENABLED;
    public static final PreferenceKey SIGNAL_INCIDENT_BUMPY_ROAD;
    public static final PreferenceKey SIGNAL_INCIDENT_STATIONARY_VEHICLE;
    public static final PreferenceKey SIGNAL_INCIDENT_ROAD_WORKS;
    public static final PreferenceKey SIGNAL_INCIDENT_ROAD_CLOSURES;
    public static final PreferenceKey SIGNAL_INCIDENT_OTHER;
    public static final PreferenceKey PRO_HOTSPOTS_ENABLED;
    public static final PreferenceKey PELRANOR_ENABLED;
    public static final PreferenceKey BRIDGE_OPENINGS_ENABLED;
    public static final PreferenceKey RAILWAY_CROSSINGS_ENABLED;
    public static final PreferenceKey SLOWING_DOWN_TRAFFIC_ENABLED;
    public static final PreferenceKey WEEFVAK_ROTTERDAM_ENABLED;
    public static final PreferenceKey RAILWAY_CROSSING_SOUND;
    public static final PreferenceKey BRIDGE_OPENING_SOUND;
    public static final PreferenceKey SLOWING_DOWN_TRAFFIC_SOUND;
    public static final PreferenceKey WEEFVAK_ROTTERDAM_SOUND;
    public static final PreferenceKey USER_COUNTRY_CODE;
    public static final PreferenceKey LAST_KNOWN_SUPPORTED_COUNTRY;
    public static final PreferenceKey MAP_FOLLOW_STATE;
    public static final PreferenceKey VALSAREN_ZOOM;
    public static final PreferenceKey FCD_ID;
    public static final PreferenceKey LAST_ROUTE_INFO;
    public static final PreferenceKey VOLUME;
    public static final PreferenceKey FORCE_LOCALE;
    public static final PreferenceKey FORCE_LOCALE_COUNTRY;
    public static final PreferenceKey CITS_BASE_URL;

    static {
        new NavigationPreferences();
        // Most keys default to enabled. The pro hotspots key defaults to false and the sound keys
        // to the same beep file.
        Boolean enabled = true;
        SIGNAL_FLITSER = new PreferenceKey("pref_signal_flitser", enabled);
        SIGNAL_PAAL = new PreferenceKey("pref_signal_paal", enabled);
        FILEMELDINGEN_ENABLED = new PreferenceKey("pref_filemeldingen_enabled", enabled);
        SIGNAL_TRAJECT = new PreferenceKey("pref_signal_traject", enabled);
        CITS_LANE_CLOSED_ENABLED = new PreferenceKey("pref_cits_lane_closed_enabled", enabled);
        SIGNAL_INCIDENT_BUMPY_ROAD = new PreferenceKey("pref_signal_incident_type_bumpy_road", enabled);
        SIGNAL_INCIDENT_STATIONARY_VEHICLE = new PreferenceKey("pref_signal_incident_type_stationary_vehicle", enabled);
        SIGNAL_INCIDENT_ROAD_WORKS = new PreferenceKey("pref_signal_incident_type_road_works", enabled);
        SIGNAL_INCIDENT_ROAD_CLOSURES = new PreferenceKey("pref_signal_incident_type_road_closures", enabled);
        SIGNAL_INCIDENT_OTHER = new PreferenceKey("pref_signal_incident_type_other", enabled);
        PRO_HOTSPOTS_ENABLED = new PreferenceKey("pref_fm_pro_hotspots_enabled", false);
        PELRANOR_ENABLED = new PreferenceKey("pref_pelranor_enabled", enabled);
        BRIDGE_OPENINGS_ENABLED = new PreferenceKey("pref_bridge_openings_enabled", enabled);
        RAILWAY_CROSSINGS_ENABLED = new PreferenceKey("pref_railway_crossings_enabled", enabled);
        SLOWING_DOWN_TRAFFIC_ENABLED = new PreferenceKey("pref_slowing_down_traffic_enabled", enabled);
        WEEFVAK_ROTTERDAM_ENABLED = new PreferenceKey("pref_weefvak_rotterdam_enabled", enabled);
        RAILWAY_CROSSING_SOUND = new PreferenceKey("pref_signal_railway_crossing_sound", "subtle_beep.mp3");
        BRIDGE_OPENING_SOUND = new PreferenceKey("pref_signal_bridge_opening_sound", "subtle_beep.mp3");
        SLOWING_DOWN_TRAFFIC_SOUND = new PreferenceKey("pref_signal_slowing_down_traffic_sound", "subtle_beep.mp3");
        WEEFVAK_ROTTERDAM_SOUND = new PreferenceKey("pref_signal_weefvak_rotterdam_sound", "subtle_beep.mp3");
        USER_COUNTRY_CODE = new PreferenceKey("pref_user_country_code", "");
        LAST_KNOWN_SUPPORTED_COUNTRY = new PreferenceKey("pref_last_known_supported_country", "");
        // Stored as the enum name, so renaming the constant breaks values already saved.
        MAP_FOLLOW_STATE = new PreferenceKey("pref_core_map_follow_state", MapFollowNorthButton.FollowMode.FOLLOW_BEARING.name());
        VALSAREN_ZOOM = new PreferenceKey("pref_core_valsaren_zoom", 1.6F);
        // No default; readers must handle a missing value for this key and the CITS base URL key.
        FCD_ID = new PreferenceKey("pref_fcd_id", null);
        LAST_ROUTE_INFO = new PreferenceKey("pref_last_route_info", "");
        VOLUME = new PreferenceKey("pref_volume", 1.0F);
        FORCE_LOCALE = new PreferenceKey("pref_force_locale", "");
        FORCE_LOCALE_COUNTRY = new PreferenceKey("pref_force_locale_country", "");
        CITS_BASE_URL = new PreferenceKey("pref_cits_base_url", null);
    }
}
