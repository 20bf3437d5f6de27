package location;

import n.a.f.q.preferences.PreferenceStore;

/**
 * Where the car was last parked, stored as decimal degree strings; empty while unknown.
 */
public final class LocationSettings {
    /**
     * Both default to an empty string until a parked position is stored; read them as a pair.
     */
    public static final PreferenceStore<String> parkedLatitude = new PreferenceStore<>("pref_parked_latitude", "");
    public static final PreferenceStore<String> parkedLongitude = new PreferenceStore<>("pref_parked_longitude", "");
}
