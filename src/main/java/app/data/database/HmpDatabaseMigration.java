/*
 * Room open-helper delegate for the database holding the hmp_client table. It creates and drops
 * that table, writes the schema identity hash into room_master_table, passes create and open
 * events to the RoomDatabase callbacks registered on the AppDatabase_Impl instance, and after a
 * migration checks the table on disk against fourteen expected columns. It follows the same flow
 * as the destinations delegate, differing in table, columns and hash, so a change to the create,
 * open or validate flow in one usually needs the same change in the other.
 */
package app.data.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;

import nl.talririx.fmcore.data.databases.AppDatabase_Impl;

public class HmpDatabaseMigration extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public HmpDatabaseMigration(AppDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every column, the key included, is declared without NOT NULL, which is why
        // validateMigration marks all fourteen as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hmp_client` (`HmpID` INTEGER PRIMARY KEY AUTOINCREMENT, `hmp` REAL, `weg` TEXT, `baan` TEXT, `letter` TEXT, `baan_letter` TEXT, `maxsnelheid_overdag` INTEGER, `maxsnelheid_snachts` INTEGER, `maxsnelheid_variabel` INTEGER, `latitude` REAL, `longitude` REAL, `geohash` TEXT, `bearing1` INTEGER, `bearing2` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row when the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"12cd2ad9187285372718c7f9cf45f29e\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only hmp_client is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `hmp_client`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Callbacks receive the same db handle that createAllTables just filled, in their stored
        // order.
        if (AppDatabase_Impl.getCallbacksForCreate(database) != null) {
            int size = AppDatabase_Impl.getCallbacksForCreateSize(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacksForCreateItem(database).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // setDatabase must come before initDatabase and the open callbacks so that they act on the
        // opened handle.
        AppDatabase_Impl.setDatabase(database, db);
        AppDatabase_Impl.initDatabase(database, db);
        if (AppDatabase_Impl.getCallbacksForOpen(database) != null) {
            int size = AppDatabase_Impl.getCallbacksForOpenSize(database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.getCallbacksForOpenItem(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(14);
        // HmpID is primary-key position 1 but nullable, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // without NOT NULL in createAllTables.
        hashMap.put("HmpID", new TableInfo.Column("HmpID", "INTEGER", false, 1));
        hashMap.put("hmp", new TableInfo.Column("hmp", "REAL", false, 0));
        hashMap.put("weg", new TableInfo.Column("weg", "TEXT", false, 0));
        hashMap.put("baan", new TableInfo.Column("baan", "TEXT", false, 0));
        hashMap.put("letter", new TableInfo.Column("letter", "TEXT", false, 0));
        hashMap.put("baan_letter", new TableInfo.Column("baan_letter", "TEXT", false, 0));
        hashMap.put("maxsnelheid_overdag", new TableInfo.Column("maxsnelheid_overdag", "INTEGER", false, 0));
        hashMap.put("maxsnelheid_snachts", new TableInfo.Column("maxsnelheid_snachts", "INTEGER", false, 0));
        hashMap.put("maxsnelheid_variabel", new TableInfo.Column("maxsnelheid_variabel", "INTEGER", false, 0));
        hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        hashMap.put("geohash", new TableInfo.Column("geohash", "TEXT", false, 0));
        hashMap.put("bearing1", new TableInfo.Column("bearing1", "INTEGER", false, 0));
        hashMap.put("bearing2", new TableInfo.Column("bearing2", "INTEGER", false, 0));
        // Empty foreign-key and index sets mean that a foreign key or index present on disk makes
        // the two layouts differ.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo _infoHmp = new TableInfo("hmp_client", hashMap, hashSet, hashSet2);
        TableInfo _infoOldHmp = TableInfo.read(db, "hmp_client");
        // A mismatch throws with both layouts printed, stopping the database from opening.
        if (!_infoHmp.equals(_infoOldHmp)) {
            throw new IllegalStateException("Migration didn't properly handle hmp_client(nl.talririx.fmcore.service.roadinfo.model.Hmp).\n Expected:\n" + _infoHmp + "\n Found:\n" + _infoOldHmp);
        }
    }
}
