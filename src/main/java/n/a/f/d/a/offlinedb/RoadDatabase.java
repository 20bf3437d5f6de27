/*
 * Points the asset-database helper at the wegen zip, version text and database file, tracking the
 * copied version under the ROAD preference key.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;

import app.data.database.DatabaseVersionKey;

public final class RoadDatabase extends AssetDatabaseHelper {
    public RoadDatabase(final Context context) {
        super("wegen_data.zip", "wegen_data.txt", "wegen_data.db", DatabaseVersionKey.ROAD.prefKey, context);
    }

    public static RoadDatabase create(final Context context) {
        return new RoadDatabase(context);
    }
}
