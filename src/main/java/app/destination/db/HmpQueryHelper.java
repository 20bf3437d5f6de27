/*
 * Reads hmp rows from the hmp_client table of a caller-supplied SQLiteDatabase, chosen by geohash
 * cell and optionally by a bearing window, and turns each row into an Hmp. Both query methods
 * write the SQL text with buildGeohashInClause and run it only when the database is open. They
 * then pass a cursor already moved to its first row to readHmpList. A null or closed database, or
 * any exception, yields an empty list, and exceptions are also logged to Crashlytics.
 */
package app.destination.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.config.contract.AppUtils.Helpers;
import app.geo.geohash.GeoHash;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;
import kotlin.collections.CollectionsKt;

public final class HmpQueryHelper {
    /**
     * The context is not kept; the helper holds no state.
     */
    public HmpQueryHelper(Context context) {
    }

    /**
     * Keeps rows whose bearing1 or bearing2 lies within 45 degrees either side of bearing.
     * Example: bearing 100 gives "BETWEEN '55.0' AND '145.0'". Bearing 20 gives degree1 -25,
     * wrapped to 335, so each clause becomes "BETWEEN '335.0' AND '360' OR ... BETWEEN '0' AND
     * '65.0'" to span north.
     */
    public List<Hmp> queryHmpsByGeohashAndBearing(SQLiteDatabase database, List<? extends GeoHash> geohashes, float bearing) {
        List hmpList = new ArrayList();
        float degree1 = bearing - 45.0f;
        float degree2 = bearing + 45.0f;

        String bearing1String;
        String bearing2String;
        boolean isDegree1BelowZero = degree1 < 0.0f;
        boolean isDegree2AboveThreeSixty = degree2 > 360.0f;
        if (isDegree1BelowZero) {
            degree1 += 360.0f;
        }
        if (isDegree2AboveThreeSixty) {
            degree2 -= 360.0f;
        }
        if (isDegree1BelowZero || isDegree2AboveThreeSixty) {
            bearing1String = new StringBuilder().append("bearing1 BETWEEN '")
                    .append(degree1).append("' AND '360' OR bearing1 BETWEEN '0' AND '")
                    .append(degree2).append("'").toString();
            bearing2String =  new StringBuilder().append("bearing2 BETWEEN '")
                    .append(degree1).append("' AND '360' OR bearing2 BETWEEN '0' AND '")
                    .append(degree2).append("'").toString();
        } else {
            bearing1String = new StringBuilder().append("bearing1 BETWEEN '").append(degree1)
                    .append("' AND '").append(degree2).append("'").toString();
            bearing2String =  new StringBuilder().append("bearing2 BETWEEN '").append(degree1).
                    append("' AND '").append(degree2).append("'").toString();
        }

        // The geohashes and bearing limits are written into the SQL text rather than bound, so the
        // query runs with null selection arguments.
        String hmpQuery = String.format("SELECT weg, hmp, latitude, longitude, geohash, letter, baan, maxsnelheid_overdag, maxsnelheid_snachts, maxsnelheid_variabel, bearing1, bearing2 FROM hmp_client WHERE geohash IN %s  AND ((%s) OR (%s))", buildGeohashInClause(geohashes), bearing1String, bearing2String);
        if (database == null) {
            return hmpList;
        }
        Cursor hmpCursor;
        try {
            if (database.isOpen()) {
                hmpCursor = database.rawQuery(hmpQuery, null);
                // readHmpList starts from the cursor's current row, so the cursor must be moved to
                // the first row before the call.
                hmpCursor.moveToFirst();
                hmpList = readHmpList(hmpCursor);
                hmpCursor.close();
            }
        } catch (Exception e) {
            // When the query or the reading throws, hmpList keeps the empty list it was given at
            // the start of the method.
            Crashlytics.logException(e);
            String message = "Exception getting hmps by geohash and bearing: " + e;
        }

        return hmpList;
    }

    /**
     * Uses the same column list as the bearing query but filters only by geohash. The set is
     * copied into a list for the IN clause, and its iteration order has no effect on which rows
     * match.
     */
    public List<Hmp> queryHmpsByGeohashes(SQLiteDatabase database, HashSet<GeoHash> hashSet) {
        List hmpList = new ArrayList();

        String hmpQuery = String.format("SELECT weg, hmp, latitude, longitude, geohash, letter, baan, maxsnelheid_overdag, maxsnelheid_snachts, maxsnelheid_variabel, bearing1, bearing2 FROM hmp_client WHERE geohash IN %s ", buildGeohashInClause(CollectionsKt.toList(hashSet)));
        if (database == null) {
            return hmpList;
        }
        Cursor hmpCursor;
        try {
            if (database.isOpen()) {
                hmpCursor = database.rawQuery(hmpQuery, null);
                hmpCursor.moveToFirst();
                hmpList = readHmpList(hmpCursor);
                hmpCursor.close();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            String message = "Exception getting hmps by geohash and bearing: " + e;
        }
        return hmpList;
    }

    /**
     * Runs the given SQL only on a non-null open database. Any exception is caught and not passed
     * on, so callers cannot tell whether the statement took effect.
     */
    public void executeIndexStatement(SQLiteDatabase database, String statement) {
        try {
            if (database != null && database.isOpen()) {
                database.execSQL(statement);
            }
        } catch (Exception e) {
            String message = "Exception setting index on HMP: " + e;
        }
    }

    /**
     * Wraps each geohash's base32 text in double quotes and joins them with commas inside
     * parentheses; hashes abc and abd give ("abc","abd").
     */
    public final String buildGeohashInClause(List<? extends GeoHash> geohashes) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<? extends GeoHash> geohashIterator = geohashes.iterator();
        while (geohashIterator.hasNext()) {
            GeoHash geohash = geohashIterator.next();
            sb.append(new StringBuilder("\"").append(geohash.toBase32()).append("\"").toString());
            if (geohashIterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.append(")").toString();
    }

    /**
     * Maps columns by position: 0 code, 1 hectometer, 2 and 3 location, 4 segment, 5 direction
     * code, 6 name. It then fills as many of day value, night value, sequence number, gridX and
     * gridY as the cursor has further columns. With the twelve-column queries above, columns 7
     * through 11 fill those five in that order.
     */
    public final List<Hmp> readHmpList(Cursor cursor) {
        int i;
        List hmpList = new ArrayList();
        // Does not move to the first row itself and stops once the cursor passes the last row; an
        // empty cursor yields an empty list.
        while (!cursor.isAfterLast()) {
            Hmp hmp = new Hmp();
            hmp.setCode(cursor.getString(0));
            hmp.setHectometer(cursor.getFloat(1));
            hmp.setLocation(Helpers.createLocation(cursor.getDouble(2), cursor.getDouble(3)));
            hmp.setSegment(cursor.getString(4));
            hmp.setDirectionCode(cursor.getString(5));
            hmp.setName(cursor.getString(6));
            if (cursor.getColumnCount() > 7) {
                hmp.setDayValue(Integer.valueOf(cursor.getInt(7)));
                i = 8;
            } else {
                i = 7;
            }
            if (cursor.getColumnCount() > i) {
                hmp.setNightValue(Integer.valueOf(cursor.getInt(i)));
                i++;
            }
            if (cursor.getColumnCount() > i) {
                hmp.setSequenceNumber(Integer.valueOf(cursor.getInt(i)));
                i++;
            }
            if (cursor.getColumnCount() > i) {
                hmp.setGridX(cursor.getFloat(i));
                i++;
            }
            if (cursor.getColumnCount() > i) {
                hmp.setGridY(cursor.getFloat(i));
            }
            hmpList.add(hmp);
            cursor.moveToNext();
        }
        return hmpList;
    }
}
