/*
 * Creates the open helpers for the NL and BE road databases from the given Android context, and
 * sets the context that the favorites lookups in RoadDatabase read.
 */
package app.destination.db;

import android.content.Context;

import n.a.f.d.a.offlinedb.RoadBeDatabase;

public final class AppRoadDatabase extends RoadDatabase {
    public Context appContext;

    public AppRoadDatabase(Context appContext) {
        this.appContext = appContext;
        nlHelper = n.a.f.d.a.offlinedb.RoadDatabase.create(this.appContext);
        beHelper = RoadBeDatabase.create(this.appContext);
        context = appContext;
    }
}
