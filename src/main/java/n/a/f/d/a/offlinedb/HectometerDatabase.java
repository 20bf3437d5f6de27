/*
 * Binds the shared asset-database helper to the hectometer zip, version text, database file and
 * its own stored-version preference key; create only wraps the constructor.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;

import app.data.database.DatabaseVersionKey;

public final class HectometerDatabase extends AssetDatabaseHelper {
    public HectometerDatabase(final Context context) {
        super("hectometer_data.zip", "hectometer_data.txt", "hectometer_data.db", DatabaseVersionKey.HECTOMETER.prefKey, context);
    }

    public static HectometerDatabase create(final Context context) {
        return new HectometerDatabase(context);
    }
}
