/*
 * Reads roads from two separate SQLite databases, one for the NL table and one for the BE table:
 * all roads, roads by code prefix, or the roads named in a favorites preference. Each query method
 * takes the lock for its table, opens the database into a shared field, runs one select, turns the
 * cursor rows into road models sorted by BaseRoad.RoadComparator, and closes the database in a
 * finally block. A subclass must assign both helpers and the context before any call, because this
 * class never sets them. SQLite errors are caught, leaving an empty list or null.
 */
package app.destination.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import n.a.f.d.a.offlinedb.RoadBeDatabase;
import road.model.RoadList;
import n.a.f.q.preferences.PreferenceStore;

import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;
import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

public class RoadDatabase {

    /**
     * The two locks let an NL query and a BE query run at the same time, while calls on the same
     * table are serialised, which the shared database fields below depend on.
     */
    public final Object nlLock = new Object();
    public final Object beLock = new Object();

    public n.a.f.d.a.offlinedb.RoadDatabase nlHelper;
    public RoadBeDatabase beHelper;

    /**
     * Each open call reassigns these and the same method closes them, so only touch them while
     * holding the matching lock.
     */
    public SQLiteDatabase nlDatabase;
    public SQLiteDatabase beDatabase;

    /**
     * Used to read the favorites preferences; it stays null until a subclass sets it.
     */
    public Context context;
    /**
     * The empty default makes the favorites methods skip the database and return an empty list.
     */
    public final PreferenceStore<String> nlFavorites = new PreferenceStore<>("favorieten", "");
    public final PreferenceStore<String> beFavorites = new PreferenceStore<>("favorieten-be", "");

    /**
     * Chooses the table by testing whether the requested class accepts RoadNL, then RoadBE.
     * Because the NL test runs first, a class that both types are assignable to gets the NL list,
     * and any other class throws IllegalStateException. The unchecked cast relies on that test.
     */
    public <T extends BaseRoad> RoadList<T> getRoadsByType(Class<T> roadType) {
        if (roadType.isAssignableFrom(RoadNL.class)) {
            return (RoadList<T>) getAllNlRoads();
        } else if (roadType.isAssignableFrom(RoadBE.class)) {
            return (RoadList<T>) getAllBeRoads();
        } else {
            throw new IllegalStateException("Unknown BaseRoad type.");
        }
    }

    /**
     * Matches codes that start with searchQuery; for example "A1" binds "A1%", which matches A1,
     * A10 and A12, and LIKE wildcards typed by the caller keep their meaning. Returns the first
     * road after the comparator sort, not the first database row. Returns null when nothing
     * matches, the database is unavailable or the query fails.
     */
    public RoadNL findNlRoad(String searchQuery) {
        RoadList<RoadNL> roadList = new RoadList<>();
        synchronized (nlLock) {
            openNlDatabase();
            if (nlDatabase != null) {
                try {
                    String query = "SELECT DISTINCT weg,richting_1,richting_2,start_richting FROM wegen_client WHERE weg LIKE ?";
                    Cursor cursor = nlDatabase.rawQuery(query, new String[]{searchQuery + "%"});
                    // The readers start from the cursor's current position, so the cursor must be
                    // moved to the first row. On an empty result it counts as after-last, and the
                    // reader returns an empty list.
                    cursor.moveToFirst();
                    roadList = readNlRoads(cursor);
                    cursor.close();
                } catch (SQLiteException e) {
                    new String("Exception while getting wegNL by string: " + e.toString());
                } finally {
                    // Closing in finally releases the handle even when the query throws; every
                    // later call opens it again.
                    nlDatabase.close();
                }
            }
            return roadList.size() > 0 ? roadList.get(0) : null;
        }
    }

    /**
     * Returns the NL roads whose code is in the stored favorites. Returns an empty list when none
     * are stored, the database is unavailable or anything throws.
     */
    public RoadList<RoadNL> getFavoriteNlRoads() {
        RoadList<RoadNL> roadList = new RoadList<>();
        synchronized (nlLock) {
            // Favorites are stored as one string separated by '~'
            String lijstZonderQuotes = nlFavorites.getValue(context);
            String lijst = "";
            if (lijstZonderQuotes != null) {
                // Used only for the emptiness test below. For example, "A2~A4" becomes
                // "'A2','A4'", and stripping the quotes gives "A2,A4". So a stored "" is skipped,
                // while "~" still passes as ",".
                lijst = "'" + lijstZonderQuotes.replace("~", "','") + "'";
            }
            if (lijst.replace("'", "").length() > 0) {
                openNlDatabase();
                if (nlDatabase != null) {
                    try {
                        // The limit -1 keeps trailing empty entries, so "A2~" yields ["A2", ""]
                        // and two placeholders. Each entry is bound as an argument rather than
                        // spliced into the SQL.
                        String[] favorites = lijstZonderQuotes.split("~", -1);
                        StringBuilder placeholders = new StringBuilder();
                        for (int index = 0; index < favorites.length; index++) {
                            // Adds one placeholder per entry; for example, three favorites give
                            // "?,?,?".
                            placeholders.append(index == 0 ? "?" : ",?");
                        }
                        // The ORDER BY here is overridden by the comparator sort in readNlRoads,
                        // which sets the final order.
                        String query = "SELECT DISTINCT weg,richting_1,richting_2,start_richting FROM wegen_client WHERE weg IN (" + placeholders + ") ORDER BY weg ASC";
                        Cursor cursor = nlDatabase.rawQuery(query, favorites);
                        cursor.moveToFirst();
                        roadList = readNlRoads(cursor);
                        cursor.close();
                    } catch (Exception e) {
                        new String("Exception while getting NL favoriete wegen: " + e.toString());
                    } finally {
                        nlDatabase.close();
                    }
                }
            }
        }
        return roadList;
    }

    /**
     * Loads every NL road. The result is empty if the database cannot be opened or the query
     * fails.
     */
    public final RoadList<RoadNL> getAllNlRoads() {
        RoadList<RoadNL> roadList = new RoadList<>();
        synchronized (nlLock) {
            openNlDatabase();
            if (nlDatabase != null) {
                try {
                    String query = "SELECT DISTINCT weg,richting_1,richting_2,start_richting FROM wegen_client ORDER BY weg ASC";
                    Cursor cursor = nlDatabase.rawQuery(query, null);
                    cursor.moveToFirst();
                    roadList = readNlRoads(cursor);
                    cursor.close();
                } catch (SQLiteException e) {
                    new String("Exception while getting NL wegenlist: " + e.toString());
                } finally {
                    nlDatabase.close();
                }
            }
        }
        return roadList;
    }

    /**
     * Stores the handle in the shared field; callers must hold beLock and close it when done.
     */
    public final void openBeDatabase() {
        beDatabase = beHelper.getWritableDatabase();
    }

    public final void openNlDatabase() {
        nlDatabase = nlHelper.getWritableDatabase();
    }

    /**
     * Uses the same prefix matching as findNlRoad on the BE table, but returns the whole sorted
     * list instead of only its first entry.
     */
    public RoadList<RoadBE> searchBeRoads(String searchQuery) {
        RoadList<RoadBE> roadList = new RoadList<>();
        synchronized (beLock) {
            openBeDatabase();
            if (beDatabase != null) {
                try {
                    String query = "SELECT DISTINCT weg,richting_1,richting_2, latitude_1, longitude_1, latitude_2, longitude_2 FROM wegenbe_client WHERE weg LIKE ?";
                    Cursor cursor = beDatabase.rawQuery(query, new String[]{searchQuery + "%"});
                    cursor.moveToFirst();
                    roadList = readBeRoads(cursor);
                    cursor.close();
                } catch (SQLiteException e) {
                    new String("Exception while getting wegBE by string: " + e.toString());
                } finally {
                    beDatabase.close();
                }
            }
        }
        return roadList;
    }

    /**
     * The column order here must match the indices that readBeRoads reads.
     */
    public final RoadList<RoadBE> getAllBeRoads() {
        RoadList<RoadBE> roadList = new RoadList<>();
        synchronized (beLock) {
            openBeDatabase();
            if (beDatabase != null) {
                try {
                    String query = "SELECT DISTINCT weg,richting_1,richting_2, latitude_1, longitude_1, latitude_2, longitude_2 FROM wegenbe_client ORDER BY weg ASC";
                    Cursor cursor = beDatabase.rawQuery(query, null);
                    cursor.moveToFirst();
                    roadList = readBeRoads(cursor);
                    cursor.close();
                } catch (SQLiteException e) {
                    new String("Exception while getting BE wegenlist: " + e.toString());
                } finally {
                    beDatabase.close();
                }
            }
        }
        return roadList;
    }

    /**
     * Mirrors getFavoriteNlRoads for the BE favorites preference and table, with the same
     * emptiness test and one bound placeholder per '~'-separated entry.
     */
    public RoadList<RoadBE> getFavoriteBeRoads() {
        RoadList<RoadBE> roadList = new RoadList<>();
        synchronized (beLock) {
            // Favorites are stored as one string separated by '~'
            String lijstZonderQuotes = beFavorites.getValue(context);
            String lijst = "";
            if (lijstZonderQuotes != null) {
                lijst = "'" + lijstZonderQuotes.replace("~", "','") + "'";
            }
            if (lijst.replace("'", "").length() > 0) {
                openBeDatabase();
                if (beDatabase != null) {
                    try {
                        String[] favorites = lijstZonderQuotes.split("~", -1);
                        StringBuilder placeholders = new StringBuilder();
                        for (int index = 0; index < favorites.length; index++) {
                            placeholders.append(index == 0 ? "?" : ",?");
                        }
                        String query = "SELECT DISTINCT weg,richting_1,richting_2, latitude_1, longitude_1, latitude_2, longitude_2 FROM wegenbe_client WHERE weg IN (" + placeholders + ") ORDER BY weg ASC";
                        Cursor cursor = beDatabase.rawQuery(query, favorites);
                        cursor.moveToFirst();
                        roadList = readBeRoads(cursor);
                        cursor.close();
                    } catch (Exception e) {
                        new String("Exception while getting BE favoriete wegen: " + e.toString());
                    } finally {
                        beDatabase.close();
                    }
                }
            }
        }
        return roadList;
    }

    /**
     * Fills code, name, destination and alias from columns 0 to 3 of a cursor already on its first
     * row. Leaves the cursor after the last row and does not close it.
     */
    public final RoadList<RoadNL> readNlRoads(Cursor cursor) {
        RoadList<RoadNL> list = new RoadList<>();

        while (cursor.isAfterLast() == false) {
            RoadNL weg = new RoadNL();

            weg.setCode(cursor.getString(0));
            weg.setName(cursor.getString(1));
            weg.setDestination(cursor.getString(2));
            weg.setAlias(cursor.getString(3));

            list.add(weg);
            cursor.moveToNext();
        }
        // Sorting again here means the comparator, not SQL, decides the order of every NL result.
        Collections.sort(list, new BaseRoad.RoadComparator());
        return list;
    }


    /**
     * Expects the seven BE columns in query order. The start point comes from columns 3 and 4 and
     * the end point from columns 5 and 6, each as latitude then longitude.
     */
    public final RoadList<RoadBE> readBeRoads(Cursor cursor) {
        RoadList<RoadBE> list = new RoadList<>();

        while (!cursor.isAfterLast()) {
            RoadBE weg = new RoadBE();

            weg.setCode(cursor.getString(0));
            weg.setName(cursor.getString(1));
            weg.setDestination(cursor.getString(2));
            weg.setStartPoint(new LatLng(cursor.getDouble(3), cursor.getDouble(4)));
            weg.setEndPoint(new LatLng(cursor.getDouble(5), cursor.getDouble(6)));

            list.add(weg);
            cursor.moveToNext();
        }
        Collections.sort(list, new BaseRoad.RoadComparator());

        return list;
    }
}
