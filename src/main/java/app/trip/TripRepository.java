/*
 * Gets the trip DAO from the shared Room database for the given context and keeps a LiveData of
 * all trips, created once at construction, for view models to observe.
 */
package app.trip;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.tripregistration.TripRoomDatabase;

public final class TripRepository {
    public final TripDao dao;
    public final LiveData<List<Trip>> trips;

    public TripRepository(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        TripDao tripDao = TripRoomDatabase.getInstance(context).tripDao();
        Intrinsics.checkExpressionValueIsNotNull(tripDao, "db.tripDao()");
        this.dao = tripDao;
        this.trips = ((TripDaoImpl) this.dao).getAllTripsLiveData();
    }
}
