/*
 * Lists the database kinds whose installed version is tracked, each bound to the SharedPreferences
 * key string under which that version is stored.
 */
package app.data.database;

public enum DatabaseVersionKey {

    /**
     * Alertcodes database
     */
    ALERTCODES("pref_alertc_db_version"),

    /***
     * Hectometer paaltjes database
     */
    HECTOMETER("pref_hectometer_db_version"),

    ROAD_BE("pref_wegen_be_db_version"),

    ROAD("pref_wegen_db_version"),

    /**
     * Flitspaal database
     */
    WELRENIX("pref_flitspaal_db_version");

    public final String prefKey;

    DatabaseVersionKey(String prefKey) {
        this.prefKey = prefKey;
    }
}
