package app.destination.db;

import android.content.Context;

import app.core.shared.data.local.offlinedb.OfflineSpeedCamDatabase;

public final class ContextWelreNixDatabase extends WelreNixDatabase {
    public Context context;

    /**
     * The helper is created from this context once and then reused for every query.
     */
    public ContextWelreNixDatabase(Context context) {
        this.context = context;
        welreNixHelper = OfflineSpeedCamDatabase.create(this.context);
    }
}
