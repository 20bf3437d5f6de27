/*
 * Keeps points of interest in a "pois" SQLite table through PoisDatabaseHelper. replacePois swaps
 * the whole table for a new list, and getPois reads every row back as PointOfInterest objects.
 * Both methods take the same lock and open and close the database within each call, so reads and
 * writes on one store never overlap.
 */
package app.data.poi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;

import app.trips.database.PoisDatabaseHelper;
import app.trip.model.PointOfInterest;

public class PoiStore {
   public final Object lock;
   public PoisDatabaseHelper dbHelper;

   public PoiStore(Context context) {
      this.lock = new Object();
      this.dbHelper = new PoisDatabaseHelper(context);
   }

   /**
    * Deletes every row, then inserts the given values, so the table ends with exactly this list.
    * An empty list leaves it empty. SQLiteDatabase.insert returns -1 instead of throwing when a
    * row is rejected, so such a row is skipped.
    */
   public final void replacePois(ArrayList<ContentValues> pointOfInterestValuesList) {
      synchronized(this.lock) {
         SQLiteDatabase database = this.dbHelper.getWritableDatabase();
         this.dbHelper.onCreate(database);
         if(database != null) {
            try {
               database.delete("pois", null, null);
               Iterator<ContentValues> iterator = pointOfInterestValuesList.iterator();

               while(iterator.hasNext()) {
                  database.insert("pois", null, iterator.next());
               }
            } catch (SQLiteException e) {
               String message = "Exception while inserting pois: " + e;
            } finally {
               // Closed in finally, so the database is released even after an SQLiteException.
               database.close();
            }
         }
      }
   }

   public final ArrayList<PointOfInterest> getPois() {
      // An empty list is returned when nothing is stored or when the query fails.
      ArrayList<PointOfInterest> pois = new ArrayList<>();
      synchronized(this.lock) {
         SQLiteDatabase database = this.dbHelper.getWritableDatabase();
         this.dbHelper.onCreate(database);
         if(database != null) {
            try {
               // Columns are read by position and depend on the table's column order. For example,
               // a row (7, 49.6, 6.1, 250.0) becomes a PointOfInterest with int 7, latitude 49.6,
               // longitude 6.1 and 250.0 as its last argument.
               Cursor cursor = database.rawQuery("SELECT * FROM pois", null);

               while(cursor.moveToNext()) {
                  // The provider name is empty, and only the coordinates are set on this Location.
                  Location location = new Location("");
                  location.setLatitude(cursor.getDouble(1));
                  location.setLongitude(cursor.getDouble(2));
                  pois.add(new PointOfInterest(cursor.getInt(0), location, cursor.getDouble(3)));
               }

               cursor.close();
            } catch (SQLiteException e) {
               String message = "Exception while getting pois: " + e.toString();
            } finally {
               database.close();
            }
         }
      }

      return pois;
   }
}
