/*
 * Binds the shared asset-database helper to the alert-code zip, version text file and database
 * file, with the ALERTCODES key holding the copied version.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;

import app.data.database.DatabaseVersionKey;

public final class AlertCodeDatabase extends AssetDatabaseHelper {
    public AlertCodeDatabase(final Context context) {
        super("alertc_data.zip", "alertc_data.txt", "alertc_data.db", DatabaseVersionKey.ALERTCODES.prefKey, context);
    }

    public static AlertCodeDatabase create(final Context context) {
        return new AlertCodeDatabase(context);
    }
}
