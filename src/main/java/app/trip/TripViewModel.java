/*
 * View model for the trip screens. It exposes the trip list and the current trip as LiveData and
 * offers synchronous DAO queries and deletion. Filtering works by replacing the trips reference
 * rather than its contents. Observers of the earlier LiveData keep seeing it, so they must read
 * getTrips again after refreshTrips or loadTripsByTarget.
 */
package app.trip;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripViewModel extends AndroidViewModel {
    /**
     * Starts as the latest stored trip; setCurrentTrip can point it at any other LiveData.
     */
    public LiveData<Trip> currentTrip;
    public final TripRepository repository;
    /**
     * Starts as the repository's LiveData of all trips.
     */
    public LiveData<List<Trip>> trips;

    public TripViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(null, "application");
            throw null;
        }
        this.repository = new TripRepository(application);
        TripRepository repository = this.repository;
        this.trips = repository.trips;
        this.currentTrip = ((TripDaoImpl) repository.dao).getLastTripLiveData();
    }

    public final void setCurrentTrip(LiveData<Trip> liveData) {
        this.currentTrip = liveData;
    }

    public final void refreshTrips() {
        // Points back at the all-trips LiveData the repository built at construction; no new query
        // is run.
        this.trips = this.repository.trips;
    }

    public final LiveData<List<Trip>> getTrips() {
        return this.trips;
    }

    public final LiveData<Trip> getCurrentTrip() {
        return this.currentTrip;
    }

    /**
     * The List-returning queries run synchronously on the caller's thread.
     */
    public final List<Trip> getTripsBetween(long startTime, long endTime) {
        return ((TripDaoImpl) this.repository.dao).getTripsBetween(startTime, endTime);
    }

    public final List<Trip> getAllTrips() {
        return ((TripDaoImpl) this.repository.dao).getAllTrips();
    }

    public final void loadTripsByTarget(int target) {
        // Each call creates a new LiveData query for the given target value.
        this.trips = ((TripDaoImpl) this.repository.dao).getTripsForTargetLiveData(target);
    }

    public final List<Trip> getTripsByTarget(int target) {
        return ((TripDaoImpl) this.repository.dao).getTripsForTarget(target);
    }

    public final List<Trip> getTripsByTargetBetween(int target, long startTime, long endTime) {
        return ((TripDaoImpl) this.repository.dao).getTripsForTargetBetween(target, startTime, endTime);
    }

    public final LiveData<Trip> getTripById(Long id) {
        return ((TripDaoImpl) this.repository.dao).getTripLiveData(id);
    }

    /**
     * Deletes the trip through the deletion adapter in one transaction; null throws.
     */
    public final void deleteTrip(Trip trip) {
        if (trip != null) {
            TripDaoImpl dao = (TripDaoImpl) this.repository.dao;
            dao.db.beginTransaction();
            try {
                dao.deletionAdapter.handle(trip);
                dao.db.setTransactionSuccessful();
            } finally {
                dao.db.endTransaction();
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "trip");
            throw null;
        }
    }
}
