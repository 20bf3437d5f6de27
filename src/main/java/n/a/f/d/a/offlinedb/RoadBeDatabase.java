/*
 * Points the asset-database helper at the wegenbe zip, version text file and database file, with
 * the ROAD_BE preference key holding the copied version.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;

import app.data.database.DatabaseVersionKey;

public final class RoadBeDatabase extends AssetDatabaseHelper {
    public RoadBeDatabase(final Context context) {
        super("wegenbe_data.zip", "wegenbe_data.txt", "wegenbe_data.db", DatabaseVersionKey.ROAD_BE.prefKey, context);
    }

    public static RoadBeDatabase create(final Context context) {
        return new RoadBeDatabase(context);
    }
}
