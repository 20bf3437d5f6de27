package app.destination.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import b.w.b_2;
import b.w.c_2;
import b.w.f_2;
import b.w.h_2;
import b.w.i_2;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * Hand-written Room-style DAO for the destinations table. Every read maps rows to Destination the
 * same way and releases both the cursor and the query in finally.
 */
public final class DestinationDaoImpl implements DestinationDao {
    public final f_2 database;
    public final c_2 insertionAdapter;
    public final b_2 updateAdapter;
    public final i_2 clearQuery;

    public DestinationDaoImpl(f_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DestinationInsertionAdapter(this, roomDatabase);
        new DestinationDeletionAdapter(this, roomDatabase);
        this.updateAdapter = new DestinationUpdateAdapter(this, roomDatabase);
        this.clearQuery = new DestinationClearQuery(this, roomDatabase);
    }


    /**
     * Runs the insert inside a transaction. k() marks it successful only after the statement
     * executed, and d() in finally ends it either way. On a bind or execute failure the statement
     * is handed back before rethrowing.
     */
    public void insert(Destination destination) {
        this.database.b();
        try {
            c_2 adapter = this.insertionAdapter;
            b.y.a.f_2 statement = adapter.a();
            try {
                adapter.a(statement, destination);
            } catch (Throwable t) {
                adapter.a(statement);
                throw t;
            }
            b.y.a.a.g_2 frameworkStatement = (b.y.a.a.g_2) statement;
            try {
                frameworkStatement.a();
            } catch (Throwable t) {
                adapter.a(statement);
                throw t;
            }
            // hand the shared statement back to the adapter
            if (frameworkStatement == adapter.c) {
                adapter.a.set(false);
            }
            this.database.k();
        } finally {
            this.database.d();
        }
    }


    /**
     * Returns every destination of group i, newest first by timeMillisec. The list is empty when
     * none match.
     */
    public List<Destination> getByGroup(int i) {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE destinationGroupEnum = ? ORDER BY timeMillisec DESC", 1);
        query.a(1, i);
        Cursor cursor = this.database.a(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            List<Destination> destinations = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Destination destination = new Destination();
                destination.setDbId(cursor.getLong(idIndex));
                destination.setName(cursor.getString(nameIndex));
                // A NULL coordinate stays null instead of reading as 0.0.
                Double valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination.setLongitude(valueOf);
                destination.setType(cursor.getInt(typeIndex));
                destination.setCreatedAt(cursor.getLong(createdAtIndex));
                destinations.add(destination);
            }
            return destinations;
        } finally {
            cursor.close();
            query.b();
        }
    }


    /**
     * Like getByGroup(0), with the group fixed in the SQL so nothing is bound.
     */
    public List<Destination> getHistory() {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE destinationGroupEnum = 0 ORDER BY timeMillisec DESC", 0);
        Cursor cursor = this.database.a(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            List<Destination> destinations = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Destination destination = new Destination();
                destination.setDbId(cursor.getLong(idIndex));
                destination.setName(cursor.getString(nameIndex));
                Double valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination.setLongitude(valueOf);
                destination.setType(cursor.getInt(typeIndex));
                destination.setCreatedAt(cursor.getLong(createdAtIndex));
                destinations.add(destination);
            }
            return destinations;
        } finally {
            cursor.close();
            query.b();
        }
    }


    /**
     * LIMIT 1 with descending time gives the newest entry of the group, or null when the group is
     * empty.
     */
    public Destination getLatestByGroup(int i) {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE destinationGroupEnum = ? ORDER BY timeMillisec DESC LIMIT 1", 1);
        query.a(1, i);
        Cursor cursor = this.database.a(query);
        try {
            Double valueOf;
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            Destination destination = null;
            if (cursor.moveToFirst()) {
                Destination destination2 = new Destination();
                destination2.setDbId(cursor.getLong(idIndex));
                destination2.setName(cursor.getString(nameIndex));
                valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination2.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination2.setLongitude(valueOf);
                destination2.setType(cursor.getInt(typeIndex));
                destination2.setCreatedAt(cursor.getLong(createdAtIndex));
                destination = destination2;
            }
            return destination;
        } finally {
            cursor.close();
            query.b();
        }
    }


    /**
     * Matches coordinates by exact double equality, so only the exact stored values are found.
     * Returns the first match or null.
     */
    public Destination getByCoordinates(double d, double d2) {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE destinationLatitude = ? AND estinationLongitude = ?", 2);
        // binding type 3 marks a double argument
        query.g[1] = 3;
        query.d[1] = d;
        query.g[2] = 3;
        query.d[2] = d2;
        Cursor cursor = this.database.a(query);
        try {
            Double valueOf;
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            Destination destination = null;
            if (cursor.moveToFirst()) {
                Destination destination2 = new Destination();
                destination2.setDbId(cursor.getLong(idIndex));
                destination2.setName(cursor.getString(nameIndex));
                valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination2.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination2.setLongitude(valueOf);
                destination2.setType(cursor.getInt(typeIndex));
                destination2.setCreatedAt(cursor.getLong(createdAtIndex));
                destination = destination2;
            }
            return destination;
        } finally {
            cursor.close();
            query.b();
        }
    }


    /**
     * Returns null when no row has this id.
     */
    public Destination getById(long j) {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE destinationID = ?", 1);
        query.a(1, j);
        Cursor cursor = this.database.a(query);
        try {
            Double valueOf;
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            Destination destination = null;
            if (cursor.moveToFirst()) {
                Destination destination2 = new Destination();
                destination2.setDbId(cursor.getLong(idIndex));
                destination2.setName(cursor.getString(nameIndex));
                valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination2.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination2.setLongitude(valueOf);
                destination2.setType(cursor.getInt(typeIndex));
                destination2.setCreatedAt(cursor.getLong(createdAtIndex));
                destination = destination2;
            }
            return destination;
        } finally {
            cursor.close();
            query.b();
        }
    }


    /**
     * A null name is bound as SQL NULL. "locationName = NULL" never matches, so the result is then
     * always null.
     */
    public Destination getByLocationName(String str) {
        h_2 query = h_2.a("SELECT * FROM destinations WHERE locationName = ?", 1);
        if (str == null) {
            query.a(1);
        } else {
            // binding type 4 marks a string argument
            query.g[1] = 4;
            query.e[1] = str;
        }
        Cursor cursor = this.database.a(query);
        try {
            Double valueOf;
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            Destination destination = null;
            if (cursor.moveToFirst()) {
                Destination destination2 = new Destination();
                destination2.setDbId(cursor.getLong(idIndex));
                destination2.setName(cursor.getString(nameIndex));
                valueOf = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                destination2.setLatitude(valueOf);
                valueOf = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                destination2.setLongitude(valueOf);
                destination2.setType(cursor.getInt(typeIndex));
                destination2.setCreatedAt(cursor.getLong(createdAtIndex));
                destination = destination2;
            }
            return destination;
        } finally {
            cursor.close();
            query.b();
        }
    }
}
