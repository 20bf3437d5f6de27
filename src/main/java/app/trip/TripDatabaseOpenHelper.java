/*
 * Room open-helper delegate for the trip database. It creates and drops the single trips table and
 * stores the schema identity hash in Room's master table. It forwards create and open events to
 * the database's registered callbacks. After a migration it checks that the trips table still
 * matches the expected column layout. onOpen stores the open database handle and starts
 * invalidation tracking, so it must run before the database is used.
 */
package app.trip;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import nl.talririx.tripregistration.TripRoomDatabase_Impl;

public class TripDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final TripRoomDatabase_Impl database;

    /**
     * The int is the schema version handed on to the Room delegate.
     */
    public TripDatabaseOpenHelper(TripRoomDatabase_Impl tripRoomDatabase_Impl, int i) {
        super(i);
        this.database = tripRoomDatabase_Impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and not-null flags must match validateMigration exactly, including
        // the spelling lengtInKM, or validation throws after the next migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`tripID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latlngRoute` TEXT, `tripTarget` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `startAddress` TEXT, `endAddress` TEXT, `lengtInKM` REAL NOT NULL, `isDriving` INTEGER NOT NULL, `trip` TEXT NOT NULL)");
        FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
        // Room reads this stored identity hash back to detect schema changes; the master table
        // holds it in its single fixed row.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bb0f537e908dcf433ee34d0c843a5579\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the trips table is dropped; the master table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `trips`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The callback list is null when none were registered; otherwise each callback gets the
        // new database in registration order.
        List<RoomDatabase.Callback> list = this.database.mCallbacks;
        if (list != null) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                this.database.mCallbacks.get(i).onCreate(db);
                i++;
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        RoomDatabase roomDatabase = this.database;
        // The handle is stored before the invalidation tracker and the open callbacks run, so they
        // see an opened database.
        roomDatabase.mDatabase = db;
        roomDatabase.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> list = this.database.mCallbacks;
        if (list != null) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                this.database.mCallbacks.get(i).onOpen(db);
                i++;
            }
        }
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Each column entry gives its name, SQL type, not-null flag and primary-key position; only
        // tripID is a key, at position 1.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
        hashMap.put("tripID", new TableInfo.Column("tripID", "INTEGER", true, 1));
        hashMap.put("latlngRoute", new TableInfo.Column("latlngRoute", "TEXT", false, 0));
        hashMap.put("tripTarget", new TableInfo.Column("tripTarget", "INTEGER", true, 0));
        hashMap.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        hashMap.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        hashMap.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0));
        hashMap.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0));
        hashMap.put("lengtInKM", new TableInfo.Column("lengtInKM", "REAL", true, 0));
        hashMap.put("isDriving", new TableInfo.Column("isDriving", "INTEGER", true, 0));
        hashMap.put("trip", new TableInfo.Column("trip", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        // No foreign keys and no indices are expected, so adding either to the table also fails
        // validation.
        TableInfo expected = new TableInfo("trips", hashMap, hashSet, new HashSet<TableInfo.Index>(0));
        TableInfo existing = TableInfo.read(db, "trips");
        // On a mismatch, the thrown IllegalStateException message shows the expected layout and
        // the found layout one after the other.
        if (!expected.equals(existing)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Migration didn't properly handle trips(nl.talririx.tripregistration.Trip).\n Expected:\n");
            stringBuilder.append(expected);
            stringBuilder.append("\n Found:\n");
            stringBuilder.append(existing);
            throw new IllegalStateException(stringBuilder.toString());
        }
    }
}
