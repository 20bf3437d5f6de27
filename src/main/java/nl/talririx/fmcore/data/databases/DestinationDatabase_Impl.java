/*
 * Room implementation of DestinationDatabase. It builds the open helper with a
 * DestinationDatabaseMigration delegate and tracks invalidation on the destinations table. It
 * creates the single DestinationDao on first request. The static accessors expose the protected
 * callback list and database field to other code and start invalidation tracking for an opened
 * database.
 */
package nl.talririx.fmcore.data.databases;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;

import app.data.database.DestinationDatabaseMigration;
import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.List;

public final class DestinationDatabase_Impl extends DestinationDatabase {
  /**
   * Volatile so a DAO published inside the synchronized block below is seen by threads that read
   * it without the lock.
   */
  public volatile DestinationDao _destinationDao;

  /**
   * All six callback accessors return the same mCallbacks list object.
   */
  public static List getCallbacksForCreate(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreateSize(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreateItem(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpen(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpenSize(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpenItem(DestinationDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Assigns the opened database to the instance and hands the same object back to the caller.
   */
  public static SupportSQLiteDatabase setDatabase(DestinationDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static void initDatabase(DestinationDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives this database and the int 2.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DestinationDatabaseMigration(this, 2), "c80d193bb5f2fb8b512a776338607438", "71956e711e03f7e2c31fc456735ab069");
    final Context context = config.context;
    final String name = config.name;
    // Creation stops with IllegalArgumentException when the configuration has no context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback);
    // Any helper factory other than FrameworkSQLiteOpenHelperFactory fails this cast with
    // ClassCastException.
    return ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).create(_helperConfiguration);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "destinations");
  }

  /**
   * The first check skips locking once the DAO exists. The second check, under the instance lock,
   * stops two threads that both saw null from each building a DestinationDaoImpl, so each caller
   * gets the same DAO.
   */
  @Override
  public DestinationDao getDestinationDao() {
    if (_destinationDao != null) {
      return _destinationDao;
    } else {
      synchronized(this) {
        if(_destinationDao == null) {
          _destinationDao = new DestinationDaoImpl(this);
        }
        return _destinationDao;
      }
    }
  }
}
