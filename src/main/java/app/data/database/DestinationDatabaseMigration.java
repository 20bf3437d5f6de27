/*
 * Room open-helper delegate for the destinations database. It creates and drops the single
 * destinations table, records the schema identity hash in room_master_table, forwards create and
 * open events to registered RoomDatabase callbacks, and after a migration checks that the table on
 * disk matches the expected layout. The version passed to the constructor is the schema version
 * Room compares with the version stored in the file.
 */
package app.data.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;

import nl.talririx.fmcore.data.databases.DestinationDatabase_Impl;

public class DestinationDatabaseMigration extends RoomOpenHelper.Delegate {

    public final DestinationDatabase_Impl database;

    public DestinationDatabaseMigration(DestinationDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and not-null flags here must stay in step with validateMigration,
        // including the column spelled estinationLongitude; any difference makes validation throw
        // after a migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destinations` (`destinationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationName` TEXT NOT NULL, `destinationLatitude` REAL, `estinationLongitude` REAL, `destinationGroupEnum` INTEGER NOT NULL, `timeMillisec` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row, which Room reads on open to detect a schema
        // that no longer matches this helper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c80d193bb5f2fb8b512a776338607438\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the destinations table is dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `destinations`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Create callbacks run in registration order, and none run when the list is null.
        if (DestinationDatabase_Impl.getCallbacksForCreate(database) != null) {
            int size = DestinationDatabase_Impl.getCallbacksForCreateSize(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DestinationDatabase_Impl.getCallbacksForCreateItem(database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored and initialised before any open callback runs, so those callbacks
        // can already use the database through the Room instance.
        DestinationDatabase_Impl.setDatabase(database, db);
        DestinationDatabase_Impl.initDatabase(database, db);
        if (DestinationDatabase_Impl.getCallbacksForOpen(database) != null) {
            int size = DestinationDatabase_Impl.getCallbacksForOpenSize(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DestinationDatabase_Impl.getCallbacksForOpenItem(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(6);
        // Column arguments are name, type, not-null flag and primary-key position: destinationID
        // is not null and the first key column, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL.
        hashMap.put("destinationID", new TableInfo.Column("destinationID", "INTEGER", true, 1));
        hashMap.put("locationName", new TableInfo.Column("locationName", "TEXT", true, 0));
        hashMap.put("destinationLatitude", new TableInfo.Column("destinationLatitude", "REAL", false, 0));
        hashMap.put("estinationLongitude", new TableInfo.Column("estinationLongitude", "REAL", false, 0));
        hashMap.put("destinationGroupEnum", new TableInfo.Column("destinationGroupEnum", "INTEGER", true, 0));
        hashMap.put("timeMillisec", new TableInfo.Column("timeMillisec", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo _infoDestination = new TableInfo("destinations", hashMap, hashSet, hashSet2);
        TableInfo _infoOldDestination = TableInfo.read(db, "destinations");
        // Any difference in the table read from disk, such as a missing column or a changed
        // not-null flag, throws and stops the database from opening.
        if (!_infoDestination.equals(_infoOldDestination)) {
            throw new IllegalStateException("Migration didn't properly handle destinations(nl.talririx.fmcore.models.data.destinations.Destination).\n Expected:\n" + _infoDestination + "\n Found:\n" + _infoOldDestination);
        }
    }
}
