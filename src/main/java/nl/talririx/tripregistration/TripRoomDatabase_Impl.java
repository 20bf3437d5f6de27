/*
 * Supplies the Room setup for the trip database: an open helper built from the given
 * configuration, an invalidation tracker over the trips table, and one DAO instance created lazily
 * and shared by every caller. Room's base class calls createOpenHelper and
 * createInvalidationTracker while it initialises. tripDao can be called concurrently.
 */
package nl.talririx.tripregistration;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.trip.TripDao;
import app.trip.TripDaoImpl;
import app.trip.TripDatabaseOpenHelper;

public final class TripRoomDatabase_Impl
  extends TripRoomDatabase
{
  public volatile TripDao tripDao;
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
  {
    RoomOpenHelper localOpenHelperCallback = new RoomOpenHelper(configuration, new TripDatabaseOpenHelper(this, 10), "bb0f537e908dcf433ee34d0c843a5579", "8139c7fdac3515362e3c1e7b4911147b");
    Context localContext = configuration.context;
    String str = configuration.name;
    // The context is checked after the RoomOpenHelper is built but before the factory is used, so
    // a null context fails with IllegalArgumentException.
    if (localContext == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The cast means a configuration built with any other open-helper factory fails here with a
    // ClassCastException.
    return ((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(new SupportSQLiteOpenHelper.Configuration(localContext, str, localOpenHelperCallback));
  }
  
  @Override
  public InvalidationTracker createInvalidationTracker()
  {
    // Only writes to the trips table notify observers registered through this tracker.
    return new InvalidationTracker(this, new String[] { "trips" });
  }
  
  @Override
  public TripDao tripDao()
  {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the second check inside the lock stops two racing threads from each building an
    // instance.
    if (tripDao != null) {
      return tripDao;
    }
    synchronized (this)
    {
      if (tripDao == null) {
        tripDao = new TripDaoImpl(this);
      }
      TripDao localTripDao = tripDao;
      return localTripDao;
    }
  }
}
