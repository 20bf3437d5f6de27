/*
 * Keeps report records in the records table of one SQLite database and turns rows into WelreNix
 * models. Lookups go either by the geohash cells around a location, with an optional one-cell
 * cache, or by ids; rows whose country_code is 'ch' are excluded from both. Writes insert, update
 * or delete single records from JSON, and a revisions table holds the latest revision id. Every
 * database access holds lock, gets a handle from welreNixHelper and closes it in finally, so the
 * calls are serialised and each one opens its own handle. A subclass must set the helper before
 * use.
 */
package app.destination.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.countries.CountryHelper;
import app.geo.geohash.GeoHash;
import app.report.types.ReportList;
import app.report.types.WelreNixTypesKt;
import app.core.shared.location.geo.GeoUtils;
import nl.talririx.fmcore.data.model.reports.WelreNix;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;

public class WelreNixDatabase {
    /**
     * Holds the cell of the last cached lookup; with cachedSpeedCams it forms a one-entry cache
     * that is read and written without taking lock.
     */
    public GeoHash lastGeoHash;
    public List<WelreNix> cachedSpeedCams;

    public n.a.f.d.a.offlinedb.WelreNixDatabase welreNixHelper;

    public final Object lock = new Object();

    /**
     * Encodes the location at precision 5, passes that cell and a range of 2 to expandGeoHashes,
     * and queries all the resulting cells without touching the cache. A null location gives an
     * empty list.
     */
    public List<WelreNix> getSpeedCamsAround(Location lastLocation) {
        List<WelreNix> camList = new ArrayList<>();

        if (lastLocation == null) {
            return camList;
        }

        GeoHash hash = GeoHash.encode(lastLocation.getLatitude(), lastLocation.getLongitude(), 5);
        List<GeoHash> geoHashes = GeoUtils.Helpers.expandGeoHashes(hash, 2);

        return getSpeedCamsByGeoHashes(geoHashes);
    }

    /**
     * Works like getSpeedCamsAround but with a range of 1, and reuses the result until the encoded
     * cell changes.
     */
    public List<WelreNix> getCachedSpeedCamsAround(Location lastLocation) {
        List<WelreNix> camList = new ArrayList<>();

        if (lastLocation == null) {
            return camList;
        }

        GeoHash hash = GeoHash.encode(lastLocation.getLatitude(), lastLocation.getLongitude(), 5);

        // Reuse the last result while the location stays in the same geohash cell
        if (lastGeoHash == null || cachedSpeedCams == null || !lastGeoHash.equals(hash)) {
            // The cell is set before the query, so a failed query still marks this cell as cached,
            // with the empty list that an SQLite error leaves.
            lastGeoHash = hash;
            List<GeoHash> geoHashes = GeoUtils.Helpers.expandGeoHashes(hash, 1);
            cachedSpeedCams = getSpeedCamsByGeoHashes(geoHashes);
        }

        // Each cache hit returns the same list object, so callers share it.
        return cachedSpeedCams;
    }

    /**
     * Deletes the record with the given id. No error is reported if no row matches, and SQLite
     * errors are swallowed.
     */
    public void deleteWelreNix(String id) {
        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();
            if (db != null) {
                try {
                    String table = "records";
                    String whereClause = "id = ?";
                    String whereArgs[] = {id};

                    db.delete(table, whereClause, whereArgs);
                } catch (SQLiteException e) {
                    new String("Exception while deleting speed cams: " + e.toString());
                } finally {
                    db.close();
                }
            }
        }
    }

    /**
     * Builds one placeholder per id; for example, ["7", "9"] gives "(?,?)" with args {"7", "9"},
     * so the ids are bound, not spliced into the SQL.
     */
    public ReportList<WelreNix> getSpeedCamsByIds(List<String> ids) {
        ReportList<WelreNix> speedCams = new ReportList<>();

        StringBuilder sb = new StringBuilder("(");
        Iterator<String> i = ids.iterator();
        List<String> idArgs = new ArrayList<>();

        while (i.hasNext()) {
            // String.valueOf turns a null entry into the text "null" rather than failing.
            idArgs.add(String.valueOf(i.next()));
            sb.append("?");

            if (i.hasNext()) {
                sb.append(",");
            }
        }

        sb.append(")");

        synchronized (lock) {
            Cursor cursor = null;
            SQLiteDatabase db = null;

            try {
                db = welreNixHelper.getWritableDatabase();

                if (db != null) {
                    String query;

                    query = "select id, latitude, longitude, geohash, type_id, street, city, ";
                    query += "bearing1, bearing2, country_code from records where id in ";
                    query += sb.toString();
                    // Rows with country code 'ch' are left out of every id lookup.
                    query += " AND country_code not in (\'ch\')";

                    cursor = db.rawQuery(query, idArgs.toArray(new String[0]));
                    speedCams = readSpeedCams(cursor);
                }
            } catch (SQLiteException e) {
                new String("Exception while getting speedcams: " + e.toString());
            } finally {
                // The cursor and handle are closed only if they were obtained, so a failure in
                // getWritableDatabase or rawQuery still cleans up whatever exists.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }

        return speedCams;
    }

    /**
     * Builds an IN list of quoted base32 cell strings, for example ("abcde","abcdf") for two
     * cells; the values are placed in the SQL text itself. An empty list of cells gives "()".
     */
    public List<WelreNix> getSpeedCamsByGeoHashes(List<GeoHash> geoHashes) {
        List<WelreNix> speedCams = new ArrayList<>();

        String hashesString = "(";
        for (int i = 0; i < geoHashes.size(); ++i) {
            hashesString = hashesString + "\"" + geoHashes.get(i).toBase32() + "\"";

            if (i < geoHashes.size() - 1) {
                hashesString = hashesString + ",";
            }
        }

        hashesString = hashesString + ")";

        synchronized (lock) {
            Cursor cursor = null;
            SQLiteDatabase db = null;

            try {
                db = welreNixHelper.getWritableDatabase();

                if (db != null) {
                    String query;

                    query = "select id, latitude, longitude, geohash, type_id, street, city, ";
                    query += "bearing1, bearing2, country_code from records where geohash in ";
                    query += hashesString;
                    // Excludes 'ch' rows in the same way as getSpeedCamsByIds.
                    query += " AND country_code not in (\'ch\')";

                    cursor = db.rawQuery(query, null);
                    speedCams = readSpeedCams(cursor);
                }
            } catch (SQLiteException e) {
                new String("Exception while getting speedcams: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }

        return speedCams;
    }

    /**
     * Moves to the first row itself, then maps each row to a WelreNix using the column order of
     * the two select queries. Does not close the cursor.
     */
    public final ReportList<WelreNix> readSpeedCams(Cursor cursor) {

        ReportList<WelreNix> list = new ReportList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Read before the model is built because the type lookup below needs it.
            int typeId = cursor.getInt(4);

            WelreNix welreNix = new WelreNix();
            welreNix.setGeoHash("" + cursor.getInt(0));
            welreNix.setLocation(
                    GeoUtils.Helpers.createLocation(cursor.getDouble(1),
                    cursor.getDouble(2)));
            welreNix.setReportType(GeoHash.decode(cursor.getString(3)));

            // Checks each type id's linked ids in array order, and the first that contains the
            // stored type_id wins. For example, a stored 12 with a candidate linking {12, 13} sets
            // that candidate's id; if nothing matches, the type code is -1.
            Integer[] allTypeIds = WelreNixTypesKt.getAllTypeIds();

            Integer index = null;

            // Find the speed cam type whose linked ids contain the stored type id
            for (Integer candidateTypeId : allTypeIds) {
                int[] linkedTo = WelreNixTypesKt.getTypeInfo(candidateTypeId).getLinkedTypeIds();

                if (linkedTo != null && ArraysKt.contains(linkedTo, typeId)) {
                    index = candidateTypeId;
                    break;
                }
            }

            welreNix.setTypeCode(index != null ? index : -1);
            welreNix.setRoad(cursor.getString(5));
            welreNix.setPlace(cursor.getString(6));

            // Columns 7 and 8 can be NULL, because writes store NULL when the JSON lacks them. The
            // setters are skipped then, so the model keeps its defaults.
            if (!cursor.isNull(7)) {
                welreNix.setSpeedLimit(cursor.getFloat(7));
            }
            if (!cursor.isNull(8)) {
                welreNix.setSpeedTolerance(cursor.getFloat(8));
            }

            // Turns the stored country code into an id through CountryHelper.
            welreNix.setReportId(CountryHelper.getCountryIdByCode(cursor.getString(9)));

            list.add(welreNix);

            cursor.moveToNext();
        }

        return list;
    }

    /**
     * Reads every required field first, so a missing key throws JSONException before the database
     * is touched. The row is then matched by id as a string argument.
     */
    public void updateWelreNix(JSONObject camJSON) throws JSONException {
        String id = camJSON.getString("id");

        ContentValues values = new ContentValues();
        values.put("latitude", camJSON.getDouble("latitude"));
        values.put("longitude", camJSON.getDouble("longitude"));
        values.put("type_id", camJSON.getLong("type_id"));
        values.put("geohash", camJSON.getString("geohash"));
        values.put("street", camJSON.getString("street"));
        values.put("city", camJSON.getString("city"));
        values.put("country_code", camJSON.getString("country_code"));

        // An absent or JSON-null bearing writes SQL NULL, which clears any earlier value instead
        // of keeping it.
        if (camJSON.has("bearing1") && !camJSON.isNull("bearing1")) {
            values.put("bearing1", camJSON.getInt("bearing1"));
        } else {
            values.putNull("bearing1");
        }

        if (camJSON.has("bearing2") && !camJSON.isNull("bearing2")) {
            values.put("bearing2", camJSON.getInt("bearing2"));
        } else {
            values.putNull("bearing2");
        }

        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();
            if (db != null) {
                try {
                    String table = "records";
                    String whereClause = "id = ?";
                    String whereArgs[] = {id};

                    // Updating an id that does not exist changes no rows and raises nothing.
                    db.update(table, values, whereClause, whereArgs);
                } catch (SQLiteException e) {
                    new String("Exception while updating speed cams: " + e.toString());
                } finally {
                    db.close();
                }
            }
        }
    }

    /**
     * Handles the fields the same way as updateWelreNix, with the id added as a long. A
     * JSONException stops the method before any write.
     */
    public void insertWelreNix(JSONObject camJSON) throws JSONException {
        String table = "records";
        String nullColumnHack = null;

        ContentValues values = new ContentValues();
        values.put("id", camJSON.getLong("id"));
        values.put("latitude", camJSON.getDouble("latitude"));
        values.put("longitude", camJSON.getDouble("longitude"));
        values.put("type_id", camJSON.getLong("type_id"));
        values.put("geohash", camJSON.getString("geohash"));
        values.put("street", camJSON.getString("street"));
        values.put("city", camJSON.getString("city"));
        values.put("country_code", camJSON.getString("country_code"));

        if (camJSON.has("bearing1") && !camJSON.isNull("bearing1")) {
            values.put("bearing1", camJSON.getInt("bearing1"));
        } else {
            values.putNull("bearing1");
        }

        if (camJSON.has("bearing2") && !camJSON.isNull("bearing2")) {
            values.put("bearing2", camJSON.getInt("bearing2"));
        } else {
            values.putNull("bearing2");
        }

        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();
            if (db != null) {
                try {
                    // insert reports a failed row by its return value rather than by throwing, and
                    // that value is not checked here.
                    db.insert(table, nullColumnHack, values);
                } catch (SQLiteException e) {
                    new String("Exception while inserting flitspalen: " + e.toString());
                } finally {
                    db.close();
                }
            }
        }
    }

    /**
     * Writes the revision into the id column of the revisions table.
     */
    public void saveRevision(String revision) {
        ContentValues values = new ContentValues();
        values.put("id", revision);

        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();
            if (db != null) {
                try {
                    String table = "revisions";
                    String whereClause = "";
                    String[] whereArgs = {};

                    // With an empty where clause the update applies to every row, so all rows take
                    // the new id; an empty table stays empty.
                    db.update(table, values, whereClause, whereArgs);
                } catch (SQLiteException e) {
                    new String("Exception while inserting new speed cams: " + e.toString());
                } finally {
                    db.close();
                }
            }
        }
    }

    /**
     * Reads the highest revision id. On an empty table max yields one NULL row, so null is
     * returned; "" comes back only when no handle was obtained or the query failed.
     */
    public String getLatestRevision() {
        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();

            if (db != null) {
                try {
                    Cursor cursor = db.rawQuery("SELECT max(id) FROM revisions", null);
                    cursor.moveToFirst();

                    String id = cursor.getString(0);
                    cursor.close();

                    return id;
                } catch (SQLiteException e) {
                    new String("Exception while getting latest speed cam revision: " + e.toString());
                } finally {
                    // Runs after the return value is taken, so the handle is closed on every path.
                    db.close();
                }
            }

            return "";
        }
    }

    /**
     * Runs whatever statement string the caller passes, under the lock. It is the only method here
     * that reports its failure to Crashlytics.
     */
    public void setIndex(String query) {
        synchronized (lock) {
            SQLiteDatabase db = welreNixHelper.getWritableDatabase();

            if (db != null) {
                try {
                    // rawQuery only compiles the statement, so the cursor is stepped to execute
                    // it and then closed.
                    Cursor cursor = db.rawQuery(query, null);
                    cursor.moveToFirst();
                    cursor.close();
                } catch (SQLiteException e) {
                    Crashlytics.logException(e);
                    new String("Exception while setting index on speed cams db: " + e.toString());
                } finally {
                    db.close();
                }
            }
        }
    }

}
