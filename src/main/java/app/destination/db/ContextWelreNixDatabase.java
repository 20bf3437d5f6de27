/*
 * Builds the open helper that every WelreNixDatabase query and write goes through, from the given
 * Android context.
 */
package app.destination.db;

import android.content.Context;


public final class ContextWelreNixDatabase extends WelreNixDatabase {
    public Context context;

    public ContextWelreNixDatabase(Context context) {
        this.context = context;
        welreNixHelper = n.a.f.d.a.offlinedb.WelreNixDatabase.create(this.context);
    }
}
