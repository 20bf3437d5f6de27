/*
 * Reads and writes the destinations table through Room's query and statement classes. The
 * constructor builds the statement adapters on one RoomDatabase, and insert runs the shared
 * insertion statement inside a transaction. Each getter acquires a pooled RoomSQLiteQuery, binds
 * its arguments and maps the six columns by name into Destination objects. In a finally block it
 * then closes the cursor and releases the query. List getters return rows newest first by
 * timeMillisec, and single-row getters return the first row or null when there is none.
 */
package app.destination.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import nl.talririx.fmcore.models.data.destinations.Destination;

public final class DestinationDaoImpl implements DestinationDao {
    /**
     * Every query, transaction and adapter in this class works on this one database.
     */
    public final RoomDatabase database;
    /**
     * Owns the prepared INSERT statement reused by insert; each acquire on it must be matched by a
     * release.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement clearQuery;

    /**
     * The adapters are built once here, so their statements are shared across calls instead of
     * being prepared on every call.
     */
    public DestinationDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new DestinationInsertionAdapter(this, roomDatabase);
        new DestinationDeletionAdapter(this, roomDatabase);
        this.updateAdapter = new DestinationUpdateAdapter(this, roomDatabase);
        this.clearQuery = new DestinationClearQuery(this, roomDatabase);
    }


    /**
     * Steps run in a fixed order: begin the transaction, acquire and bind the statement, execute
     * the insert, release, mark success, end. If binding or executing throws, the statement is
     * released and the exception propagates. endTransaction without the success mark then rolls
     * the insert back. A Destination with dbId 0 gets a new id from SQLite through the nullif in
     * the INSERT text.
     */
    public void insert(Destination destination) {
        this.database.beginTransaction();
        try {
            EntityInsertionAdapter adapter = this.insertionAdapter;
            // acquire hands out the adapter's shared statement, or a fresh one while the shared
            // one is in use elsewhere.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                ((DestinationInsertionAdapter) adapter).bind(statement, destination);
            } catch (Throwable t) {
                adapter.release(statement);
                throw t;
            }
            // Requires the statement to come from the framework SQLite helper, since executeInsert
            // is called on that class.
            FrameworkSQLiteStatement frameworkStatement = (FrameworkSQLiteStatement) statement;
            try {
                frameworkStatement.executeInsert();
            } catch (Throwable t) {
                adapter.release(statement);
                throw t;
            }
            // hand the shared statement back to the adapter
            adapter.release(frameworkStatement);
            // Reached only after a successful insert, so endTransaction commits here; any earlier
            // throw skips this and the transaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Returns every row whose destinationGroupEnum equals group, newest timeMillisec first, or an
     * empty list when none match. The group is bound as argument 1 of the pooled query.
     */
    public List<Destination> getByGroup(int group) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE destinationGroupEnum = ? ORDER BY timeMillisec DESC", 1);
        query.bindLong(1, group);
        Cursor cursor = this.database.query(query);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException before any row is read. The longitude column name
            // must stay spelled exactly as in the INSERT and UPDATE texts.
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            // Pre-sized to the cursor's row count, so the list never grows while filling.
            List<Destination> destinations = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Destination destination = new Destination();
                destination.setDbId(cursor.getLong(idIndex));
                destination.setName(cursor.getString(nameIndex));
                // A NULL coordinate stays null here; getDouble alone would turn it into 0.0.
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
            // The cursor is closed before the query is released, because a released query goes
            // back to Room's shared pool and must not be touched again.
            cursor.close();
            query.release();
        }
    }


    /**
     * Gives the same result as getByGroup(0), but the group is written into the SQL, so the query
     * is acquired with zero arguments.
     */
    public List<Destination> getHistory() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE destinationGroupEnum = 0 ORDER BY timeMillisec DESC", 0);
        Cursor cursor = this.database.query(query);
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
            query.release();
        }
    }


    /**
     * LIMIT 1 with the descending order yields the newest row of the group, or null when the group
     * is empty.
     */
    public Destination getLatestByGroup(int group) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE destinationGroupEnum = ? ORDER BY timeMillisec DESC LIMIT 1", 1);
        query.bindLong(1, group);
        Cursor cursor = this.database.query(query);
        try {
            Double valueOf;
            int idIndex = cursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = cursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = cursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = cursor.getColumnIndexOrThrow("estinationLongitude");
            int typeIndex = cursor.getColumnIndexOrThrow("destinationGroupEnum");
            int createdAtIndex = cursor.getColumnIndexOrThrow("timeMillisec");
            // Stays null when the cursor has no rows, since moveToFirst then returns false.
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
            query.release();
        }
    }


    /**
     * Matches coordinates by exact double equality, so only rows stored with identical values are
     * found. The query has no ORDER BY, so when several rows match, SQLite decides which one comes
     * back.
     */
    public Destination getByCoordinates(double latitude, double longitude) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE destinationLatitude = ? AND estinationLongitude = ?", 2);
        // binding type 3 marks a double argument
        query.bindDouble(1, latitude);
        query.bindDouble(2, longitude);
        Cursor cursor = this.database.query(query);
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
            query.release();
        }
    }


    /**
     * Looks up a single row by destinationID and returns null when no row has that id.
     */
    public Destination getById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE destinationID = ?", 1);
        query.bindLong(1, id);
        Cursor cursor = this.database.query(query);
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
            query.release();
        }
    }


    /**
     * A null name is bound as SQL NULL, and "locationName = NULL" is never true in SQL. A null
     * name therefore always yields null, even when rows with a NULL name exist. When names repeat,
     * the first matching row is returned.
     */
    public Destination getByLocationName(String locationName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM destinations WHERE locationName = ?", 1);
        if (locationName == null) {
            query.bindNull(1);
        } else {
            // binding type 4 marks a string argument
            query.bindString(1, locationName);
        }
        Cursor cursor = this.database.query(query);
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
            query.release();
        }
    }
}
