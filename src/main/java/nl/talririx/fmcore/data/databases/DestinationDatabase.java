package nl.talririx.fmcore.data.databases;

import android.content.Context;

import app.destination.db.DestinationDao;

import b.u.i_2;
import b.w.f_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room database for saved destinations, kept as one process-wide instance.
 */
public abstract class DestinationDatabase extends f_2 {
   public static DestinationDatabase INSTANCE;

   public abstract DestinationDao getDestinationDao();

   /**
    * Double-checked locking means only one thread builds the database. The application context is
    * used so that no activity is kept alive.
    */
   public static final DestinationDatabase getInstance(Context context) {
      if (context == null) {
         Intrinsics.a("context");
         throw null;
      }

      if (INSTANCE == null) {
         Class databaseClass = DestinationDatabase.class;
         synchronized(databaseClass) {
            if (INSTANCE == null) {
               f_2.a_2 builder = i_2.a(context.getApplicationContext(), databaseClass, "destination_database");
               // This builder flag is set before building, and every later caller receives the
               // instance built with it.
               builder.g = true;
               INSTANCE = (DestinationDatabase)builder.a();
            }
         }
      }

      return INSTANCE;
   }
}
