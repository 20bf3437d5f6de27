package app.data.database;

import java.util.HashMap;
import java.util.HashSet;

import nl.talririx.fmcore.data.databases.DestinationDatabase_Impl;

public class DestinationDatabaseMigration extends b.w.g_2.a_2 {

    public final DestinationDatabase_Impl database;

    public DestinationDatabaseMigration(DestinationDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    @Override
    public void a(b.y.a.b_2 db) {
        ((b.y.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `destinations` (`destinationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationName` TEXT NOT NULL, `destinationLatitude` REAL, `estinationLongitude` REAL, `destinationGroupEnum` INTEGER NOT NULL, `timeMillisec` INTEGER NOT NULL)");
        ((b.y.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.y.a.a.b_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c80d193bb5f2fb8b512a776338607438\")");
    }

    @Override
    public void b(b.y.a.b_2 db) {
        ((b.y.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `destinations`");
    }

    @Override
    public void c(b.y.a.b_2 db) {
        if (DestinationDatabase_Impl.getCallbacks(database) != null) {
            int size = DestinationDatabase_Impl.getMigrations(database).size();
            for (int i = 0; i < size; i++) {
                ((b.w.f_2.b_2) DestinationDatabase_Impl.getTypeConverters(database).get(i)).a(db);
            }
        }
    }

    @Override
    public void d(b.y.a.b_2 db) {
        DestinationDatabase_Impl.setDatabase(database, db);
        DestinationDatabase_Impl.internalInit(database, db);
        if (DestinationDatabase_Impl.getOpenCallbacks(database) != null) {
            int size = DestinationDatabase_Impl.getCallbackItems(database).size();
            for (int i = 0; i < size; i++) {
                ((b.w.f_2.b_2) DestinationDatabase_Impl.getCallbackEntries(database).get(i)).b(db);
            }
        }
    }

    @Override
    public void e(b.y.a.b_2 db) {
        HashMap<String, b.w.b.a_2.a_3> hashMap = new HashMap<>(6);
        // destinationID is the primary key and NOT NULL here, unlike the latitude and longitude
        // columns, which may be null.
        hashMap.put("destinationID", new b.w.b.a_2.a_3("destinationID", "INTEGER", true, 1));
        hashMap.put("locationName", new b.w.b.a_2.a_3("locationName", "TEXT", true, 0));
        hashMap.put("destinationLatitude", new b.w.b.a_2.a_3("destinationLatitude", "REAL", false, 0));
        // The column name lacks a leading 'd' and must match the CREATE statement exactly, or
        // validation fails.
        hashMap.put("estinationLongitude", new b.w.b.a_2.a_3("estinationLongitude", "REAL", false, 0));
        hashMap.put("destinationGroupEnum", new b.w.b.a_2.a_3("destinationGroupEnum", "INTEGER", true, 0));
        hashMap.put("timeMillisec", new b.w.b.a_2.a_3("timeMillisec", "INTEGER", true, 0));
        HashSet<b.w.b.a_2.b_2> hashSet = new HashSet<>(0);
        HashSet<b.w.b.a_2.d_2> hashSet2 = new HashSet<>(0);
        b.w.b.a_2 _infoDestination = new b.w.b.a_2("destinations", hashMap, hashSet, hashSet2);
        b.w.b.a_2 _infoOldDestination = b.w.b.a_2.a(db, "destinations");
        // Throws on any mismatch between the expected table and the one found after migration,
        // naming both.
        if (!_infoDestination.equals(_infoOldDestination)) {
            throw new IllegalStateException("Migration didn't properly handle destinations(nl.talririx.fmcore.models.data.destinations.Destination).\n Expected:\n" + _infoDestination + "\n Found:\n" + _infoOldDestination);
        }
    }
}
