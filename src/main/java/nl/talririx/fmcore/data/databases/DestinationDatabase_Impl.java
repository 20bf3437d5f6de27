package nl.talririx.fmcore.data.databases;

import android.content.Context;

import app.data.database.DestinationDatabaseMigration;
import app.destination.db.DestinationDao;
import app.destination.db.DestinationDaoImpl;

import b.w.e_2;
import b.w.g_2;

import java.util.List;

public final class DestinationDatabase_Impl extends DestinationDatabase {
  public volatile DestinationDao _destinationDao;

  public static List getCallbacksForCreate(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForCreateSize(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForCreateItem(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpen(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpenSize(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpenItem(DestinationDatabase_Impl impl) {
    return impl.g;
  }

  public static b.y.a.b_2 setDatabase(DestinationDatabase_Impl impl, b.y.a.b_2 database) {
    impl.a = database;
    return database;
  }

  public static void initDatabase(DestinationDatabase_Impl impl, b.y.a.b_2 database) {
    impl.a(database);
  }

  @Override
  public b.y.a.c_2 a(b.w.a_2 config) {
    // Migration number 2 and these identity hashes must match the schema stored on the device for
    // it to open.
    final g_2 _openCallback = new g_2(config, new DestinationDatabaseMigration(this, 2), "c80d193bb5f2fb8b512a776338607438", "71956e711e03f7e2c31fc456735ab069");
    final Context context = config.b;
    final String name = config.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.y.a.c_2.b_2 _helperConfiguration = new b.y.a.c_2.b_2(context, name, _openCallback);
    return ((b.y.a.a.e_2) config.a).a(_helperConfiguration);
  }

  @Override
  public e_2 c() {
    // Only the destinations table is tracked for invalidation.
    return new e_2(this, "destinations");
  }

  /**
   * The DAO is created lazily once under a lock. The field is volatile, so the unsynchronized
   * fast-path read sees a fully constructed object.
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
