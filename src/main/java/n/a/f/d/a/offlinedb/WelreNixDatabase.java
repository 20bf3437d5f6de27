/*
 * Points the asset-database helper at the speedcams zip and version text, but the unpacked data
 * lands in fm_data.db, versioned under the WELRENIX key.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;

import app.data.database.DatabaseVersionKey;

public final class WelreNixDatabase extends AssetDatabaseHelper {
    public WelreNixDatabase(final Context context) {
        super("speedcams_db.zip", "speedcams_db.txt", "fm_data.db", DatabaseVersionKey.WELRENIX.prefKey, context);
    }

    public static WelreNixDatabase create(final Context context) {
        return new WelreNixDatabase(context);
    }
}
