/*
 * Presenter that records trips while trip registration is enabled. On start it inserts a fresh
 * trip row and subscribes to location updates, and each update is appended in a background task.
 * On stop it finishes the trip in the background and drops its subscriptions. The latest stored
 * row counts as the trip being recorded, so getCurrentTrip, RoutePointTask and TripFinishTask all
 * act on the trip inserted last. The Companion's SingletonHolder builds the instance through
 * TripServiceFactory.
 */
package app.trip;

import android.content.Context;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import app.misc.PrefKeys;
import app.presenter.BasePresenter;
import app.util.singleton.SingletonHolder;

import location.LocationBusesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class TripRegistrationService extends BasePresenter {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public TripRepository repository;

    public static final class Companion extends SingletonHolder<TripRegistrationService> {
        public Companion(DefaultConstructorMarker marker) {
            super(TripServiceFactory.INSTANCE);
        }
    }

    public TripRegistrationService(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        this.repository = new TripRepository(context);
    }

    @Override
    public String getName() {
        String name = TripRegistrationService.class.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "TripRegistrationService::class.java.name");
        return name;
    }

    @Override
    public void onStart() {
        // When the preference is off, nothing is inserted or subscribed, but onStop still queues
        // the finish task on the latest stored trip.
        if (PrefKeys.tripregistrationEnabled.getBoolean(this.context)) {
            insertTrip();
            addSubscription(LocationBusesKt.getBus25M2().subscribeOn(new LocationUpdateAction(this), rx.schedulers.Schedulers.computation()));
        }
    }

    @Override
    public void onStop() {
        // Clearing the subscription manager stops further location updates; the finish task itself
        // runs on a background thread.
        AsyncKt.doAsync(this, null, new TripFinishTask(this));
        this.mSubscriptionManager.clear();
    }

    /** Inserts a new trip starting now and returns its row id. */
    public final long insertTrip() {
        // The trip's constructor string is the creation time in milliseconds, and the same clock,
        // read again, sets startTime.
        Trip trip = new Trip(String.valueOf(System.currentTimeMillis()));
        trip.startTime = System.currentTimeMillis();
        TripDaoImpl dao = (TripDaoImpl) this.repository.dao;
        // The insert runs in its own transaction. The statement is released on every path, and the
        // transaction is marked successful only after the insert returns.
        dao.db.beginTransaction();
        try {
            EntityInsertionAdapter insertionAdapter = dao.insertionAdapter;
            SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                insertionAdapter.bind(statement, trip);
            } catch (Throwable e) {
                insertionAdapter.release(statement);
                throw e;
            }
            FrameworkSQLiteStatement frameworkStatement = (FrameworkSQLiteStatement) statement;
            long id;
            try {
                // executeInsert returns the new row id, or -1 if SQLite inserted no row.
                id = frameworkStatement.executeInsert();
            } catch (Throwable e) {
                insertionAdapter.release(statement);
                throw e;
            }
            insertionAdapter.release(frameworkStatement);
            dao.db.setTransactionSuccessful();
            return id;
        } finally {
            dao.db.endTransaction();
        }
    }

    /**
     * Static bridge used by LocationUpdateAction; it only queues the work.
     */
    public static final void addRoutePoint(TripRegistrationService service, LatLng latLng) {
        service.addRoutePointAsync(latLng);
    }

    public final void addRoutePointAsync(LatLng latLng) {
        // Each point gets its own background task, so the database read and write stay off the
        // caller's thread.
        AsyncKt.doAsync(this, null, new RoutePointTask(this, latLng));
    }

    public static final Trip getCurrentTrip(TripRegistrationService service) {
        // The row from getLastTrip is taken as the trip in progress; if the table is empty, a new
        // trip is inserted and read back by its returned id.
        Trip lastTrip = ((TripDaoImpl) service.repository.dao).getLastTrip();
        if (lastTrip == null) {
            TripRepository repository = service.repository;
            Long id = service.insertTrip();
            lastTrip = ((TripDaoImpl) repository.dao).getTrip(id);
        }
        return lastTrip;
    }

    /**
     * Writes every column of the given trip through the update adapter, matched by primary key, in
     * a single transaction.
     */
    public static final void saveTrip(TripRegistrationService service, Trip trip) {
        TripRepository repository = service.repository;
        if (trip == null) {
            Intrinsics.checkNotNullParameter(null, "trip");
            throw null;
        }
        TripDaoImpl dao = (TripDaoImpl) repository.dao;
        dao.db.beginTransaction();
        try {
            dao.updateAdapter.handle(trip);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }
}
