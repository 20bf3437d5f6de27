package nl.talririx.fmcore.data.databases;

import android.content.Context;

import app.data.database.HmpDatabaseMigration;

import b.w.e_2;
import b.w.g_2;

import java.util.List;

public final class AppDatabase_Impl extends AppDatabase {
  public static List getCallbacksForCreate(AppDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForCreateSize(AppDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForCreateItem(AppDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpen(AppDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpenSize(AppDatabase_Impl impl) {
    return impl.g;
  }

  public static List getCallbacksForOpenItem(AppDatabase_Impl impl) {
    return impl.g;
  }

  /**
   * Stores the opened database handle on the instance.
   */
  public static b.y.a.b_2 setDatabase(AppDatabase_Impl impl, b.y.a.b_2 database) {
    impl.a = database;
    return database;
  }

  public static void initDatabase(AppDatabase_Impl impl, b.y.a.b_2 database) {
    impl.a(database);
  }

  /**
   * Builds the open helper. The migration object and both schema hashes are handed to the open
   * callback, which uses them to check and upgrade the stored schema.
   */
  @Override
  public b.y.a.c_2 a(b.w.a_2 config) {
    final g_2 _openCallback = new g_2(config, new HmpDatabaseMigration(this, 1), "12cd2ad9187285372718c7f9cf45f29e", "52ca06bba3c8bad69e3e6b1461a45701");
    final Context context = config.b;
    final String name = config.c;
    // Fails early so that a configuration without a context cannot produce a helper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.y.a.c_2.b_2 _helperConfiguration = new b.y.a.c_2.b_2(context, name, _openCallback);
    return ((b.y.a.a.e_2) config.a).a(_helperConfiguration);
  }

  @Override
  public e_2 c() {
    // The tracker watches the hmp_client table.
    return new e_2(this, "hmp_client");
  }
}
