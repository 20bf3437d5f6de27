/*
 * Abstract Room database exposing DestinationDao, with a process-wide instance created lazily by
 * getInstance and shared by every caller.
 */
package nl.talririx.fmcore.data.databases;

import android.content.Context;

import app.destination.db.DestinationDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class DestinationDatabase extends RoomDatabase {
   public static DestinationDatabase INSTANCE;

   public abstract DestinationDao getDestinationDao();

   /**
    * Uses double-checked locking on the class so that concurrent first calls build only one
    * database.
    */
   public static final DestinationDatabase getInstance(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      }

      if (INSTANCE == null) {
         Class databaseClass = DestinationDatabase.class;
         synchronized(databaseClass) {
            if (INSTANCE == null) {
               // The application context is used so the shared instance does not keep the caller's
               // activity or other short-lived context.
               RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "destination_database");
               // Lets DAO queries run on the main thread instead of failing there.
               builder.allowMainThreadQueries();
               INSTANCE = (DestinationDatabase)builder.build();
            }
         }
      }

      return INSTANCE;
   }
}
