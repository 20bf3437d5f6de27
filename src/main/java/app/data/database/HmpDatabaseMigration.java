package app.data.database;

import java.util.HashMap;
import java.util.HashSet;

import nl.talririx.fmcore.data.databases.AppDatabase_Impl;

public class HmpDatabaseMigration extends b.w.g_2.a_2 {
    public final AppDatabase_Impl database;

    public HmpDatabaseMigration(AppDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    @Override
    public void a(b.y.a.b_2 db) {
        ((b.y.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `hmp_client` (`HmpID` INTEGER PRIMARY KEY AUTOINCREMENT, `hmp` REAL, `weg` TEXT, `baan` TEXT, `letter` TEXT, `baan_letter` TEXT, `maxsnelheid_overdag` INTEGER, `maxsnelheid_snachts` INTEGER, `maxsnelheid_variabel` INTEGER, `latitude` REAL, `longitude` REAL, `geohash` TEXT, `bearing1` INTEGER, `bearing2` INTEGER)");
        ((b.y.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.y.a.a.b_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"12cd2ad9187285372718c7f9cf45f29e\")");
    }

    @Override
    public void b(b.y.a.b_2 db) {
        ((b.y.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `hmp_client`");
    }

    @Override
    public void c(b.y.a.b_2 db) {
        // Loops only when the callback list exists; the bound and the list read are fetched
        // through different accessors, so they must stay the same size.
        if (AppDatabase_Impl.getCallbacks(database) != null) {
            int size = AppDatabase_Impl.getMigrations(database).size();
            for (int i = 0; i < size; i++) {
                ((b.w.f_2.b_2) AppDatabase_Impl.getTypeConverters(database).get(i)).a(db);
            }
        }
    }

    @Override
    public void d(b.y.a.b_2 db) {
        // The database handle is stored and initialised before the open callbacks run, so
        // callbacks see a ready database.
        AppDatabase_Impl.setDatabase(database, db);
        AppDatabase_Impl.internalInit(database, db);
        if (AppDatabase_Impl.getOpenCallbacks(database) != null) {
            int size = AppDatabase_Impl.getCallbackItems(database).size();
            for (int i = 0; i < size; i++) {
                ((b.w.f_2.b_2) AppDatabase_Impl.getCallbackEntries(database).get(i)).b(db);
            }
        }
    }

    @Override
    public void e(b.y.a.b_2 db) {
        HashMap<String, b.w.b.a_2.a_3> hashMap = new HashMap<>(14);
        // HmpID is the only primary-key column (position 1) and, like every column here, is
        // nullable, matching the CREATE statement.
        hashMap.put("HmpID", new b.w.b.a_2.a_3("HmpID", "INTEGER", false, 1));
        hashMap.put("hmp", new b.w.b.a_2.a_3("hmp", "REAL", false, 0));
        hashMap.put("weg", new b.w.b.a_2.a_3("weg", "TEXT", false, 0));
        hashMap.put("baan", new b.w.b.a_2.a_3("baan", "TEXT", false, 0));
        hashMap.put("letter", new b.w.b.a_2.a_3("letter", "TEXT", false, 0));
        hashMap.put("baan_letter", new b.w.b.a_2.a_3("baan_letter", "TEXT", false, 0));
        hashMap.put("maxsnelheid_overdag", new b.w.b.a_2.a_3("maxsnelheid_overdag", "INTEGER", false, 0));
        hashMap.put("maxsnelheid_snachts", new b.w.b.a_2.a_3("maxsnelheid_snachts", "INTEGER", false, 0));
        hashMap.put("maxsnelheid_variabel", new b.w.b.a_2.a_3("maxsnelheid_variabel", "INTEGER", false, 0));
        hashMap.put("latitude", new b.w.b.a_2.a_3("latitude", "REAL", false, 0));
        hashMap.put("longitude", new b.w.b.a_2.a_3("longitude", "REAL", false, 0));
        hashMap.put("geohash", new b.w.b.a_2.a_3("geohash", "TEXT", false, 0));
        hashMap.put("bearing1", new b.w.b.a_2.a_3("bearing1", "INTEGER", false, 0));
        hashMap.put("bearing2", new b.w.b.a_2.a_3("bearing2", "INTEGER", false, 0));
        HashSet<b.w.b.a_2.b_2> hashSet = new HashSet<>(0);
        HashSet<b.w.b.a_2.d_2> hashSet2 = new HashSet<>(0);
        b.w.b.a_2 _infoHmp = new b.w.b.a_2("hmp_client", hashMap, hashSet, hashSet2);
        // Reads the table shape as it exists in the opened database, to compare it with the
        // expected shape built above.
        b.w.b.a_2 _infoOldHmp = b.w.b.a_2.a(db, "hmp_client");
        // Any difference in column name, type, not-null flag or primary-key position fails opening
        // with both shapes in the message.
        if (!_infoHmp.equals(_infoOldHmp)) {
            throw new IllegalStateException("Migration didn't properly handle hmp_client(nl.talririx.fmcore.service.roadinfo.model.Hmp).\n Expected:\n" + _infoHmp + "\n Found:\n" + _infoOldHmp);
        }
    }
}
