/*
 * Room implementation of AppDatabase. createOpenHelper builds the SQLite helper around a
 * RoomOpenHelper whose delegate is an HmpDatabaseMigration. The static accessors let code outside
 * the class reach the protected callback list and database field and start invalidation tracking.
 * Invalidation tracking covers the hmp_client table.
 */
package nl.talririx.fmcore.data.databases;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;

import app.data.database.HmpDatabaseMigration;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.List;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These six accessors all return the same mCallbacks list; the size and item variants return the
   * list, not a count or element.
   */
  public static List getCallbacksForCreate(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreateSize(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreateItem(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpen(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpenSize(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbacksForOpenItem(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Stores the opened database on the instance and returns the same object, so a caller can assign
   * and pass it on in one expression.
   */
  public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static void initDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives this database and the int 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new HmpDatabaseMigration(this, 1), "12cd2ad9187285372718c7f9cf45f29e", "52ca06bba3c8bad69e3e6b1461a45701");
    final Context context = config.context;
    final String name = config.name;
    // A missing context is rejected before any helper is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback);
    // The cast throws ClassCastException if the configuration carries any other helper factory
    // type.
    return ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).create(_helperConfiguration);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "hmp_client");
  }
}
