/*
 * Finds the hectometer post (Hmp) that a moving location with a bearing is on, using an offline
 * SQLite database. getCurrentHmp first calls getCandidates, which queries posts near the location
 * and keeps those within 150 of it. It then calls selectHmp, which narrows them by the previous
 * post's code and direction, then by angle match, then by distance. The fields lastHmp,
 * nearbyHmps, lastGeoKey and lastBearing persist across calls, so each result depends on earlier
 * fixes. Queries read the database field, so openDatabase must run after getInstance and before
 * any lookup.
 */
package app.hmp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.config2.ConfigAccess;
import app.config.flavor.LogCategory;
import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import n.a.f.d.a.offlinedb.HectometerDatabase;
import app.destination.db.HmpQueryHelper;
import dalnelia.DalneLia;
import eltemex.LoggerProvider;

import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class HmpLocator {

    public Context context;
    public SQLiteDatabase database;
    public Hmp lastHmp = null;
    /**
     * Cache of posts from the last database query, reused while the geohash cell and bearing stay
     * close.
     */
    public List<Hmp> nearbyHmps = new ArrayList<>();
    public GeoHash lastGeoKey = null;
    public Integer lastBearing = null;
    public HmpQueryHelper dbHelper;

    public static HmpLocator instance;

    public HectometerDatabase hmpDataSource;

    public HmpLocator(Context context) {
        this.context = context;
    }

    public static HmpLocator getInstance(Context context) {
        if (null == instance) {
            // the current scope is cleared while the singleton is built
            OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
            instance = new HmpLocator(context.getApplicationContext());
            instance.dbHelper = new HmpQueryHelper(instance.context);
            instance.hmpDataSource = HectometerDatabase.create(instance.context);
            OnViewChangedNotifier.replaceNotifier(saved);
        }
        return instance;
    }

    /**
     * Returns null when the location is missing or has no bearing. If the chosen post's grid X or
     * grid Y differs from the previous one by more than 90 according to angleDifference, the
     * choice is dropped and lastHmp is reset. One inconsistent fix therefore yields null, and the
     * next call starts without history.
     */
    public Hmp getCurrentHmp(Location location) {
        Hmp result = null;
        if (location != null && location.hasBearing()) {
            List<DalneLia> candidates = getCandidates(location);
            Hmp choice = selectHmp(candidates, location);
            if (lastHmp != null && choice != null && (choice.getGridX() != null && lastHmp.getGridX() != null
                    && AppUtils.Helpers.angleDifference(lastHmp.getGridX(), choice.getGridX()) > 90.0F ||
                    choice.getGridY() != null && lastHmp.getGridY() != null
                            && AppUtils.Helpers.angleDifference(lastHmp.getGridY(), choice.getGridY()) > 90.0F)) {
                lastHmp = null;
            } else {
                lastHmp = choice;
            }
            result = lastHmp;
        }
        return result;
    }

    private final synchronized Hmp chooseHmp(List<DalneLia> result, Location location) {
        Hmp closestHmp;
        String lastHmpCode;
        String lastHmpDirection;
        if (result.size() == 0) {
            // With no candidates, the previous post is kept while the location is under 200 meters
            // from it, which bridges short gaps in the data.
            if (lastHmp != null && location.distanceTo(lastHmp.getLocation()) < 200.0F) {
                return lastHmp;
            }
            lastHmp = null;
            return null;
        } else if (result.size() == 1) {
            return result.get(0).hmp;
        } else {

            lastHmpCode = lastHmp != null ? lastHmp.getCode() : null;
            lastHmpDirection = lastHmp != null ? lastHmp.getDirectionCode() : null;

            // With a known previous post, candidates of the same code and direction win over the
            // others, so the match stays on the same road; only if none exist are all candidates
            // ranked.
            if (lastHmpCode != null && lastHmpDirection != null) {
                List<DalneLia> sameResult = new ArrayList<>();
                for (DalneLia hd : result) {
                    if (hd.hmp.getCode().equals(lastHmpCode) && hd.hmp.getDirectionCode().equals(lastHmpDirection)) {
                        sameResult.add(hd);
                    }
                }
                if (sameResult.size() > 0) {
                    // compute hmp with same last hmp
                    closestHmp = pickClosest(sameResult);
                } else {
                    // compute hmp from all candidates
                    closestHmp = pickClosest(result);
                }
            } else {
                closestHmp = pickClosest(result);
            }
        }
        return closestHmp;
    }

    public final Hmp pickClosest(List<DalneLia> list) {
        // Keys by code plus hectometer so each post appears once, keeping its nearest entry.
        Map<String, DalneLia> categorized = new HashMap<>();
        for (DalneLia hd : list) {
            String code = hd.hmp.getCode() + hd.hmp.getHectometer();
            boolean isEntryEmptyOrBetter = !categorized.containsKey(code) || !(hd.getDistance() >= categorized.get(code).getDistance());
            if (isEntryEmptyOrBetter) {
                categorized.put(code, hd);
            }
        }
        list = new ArrayList<>();
        for (DalneLia hd : categorized.values()) {
            list.add(hd);
        }

        Hmp result = null;

        if (list.size() == 1) {
            result = list.get(0).hmp;
        } else {
            // Sorting by angle difference puts the best-aligned post first. The list is non-empty
            // because chooseHmp only passes lists with at least one entry.
            Collections.sort(list, (dalneLia, t1) -> Float.compare(dalneLia.getAngleDifference(), t1.getAngleDifference()));

            float closestAngle = list.get(0).getAngleDifference();
            List<DalneLia> toCheck = new ArrayList<>();
            for (DalneLia hd : list) {
                // Keeps posts within 5 of the best angle: with differences 2, 6 and 9, 6 passes (6
                // - 5 = 1 <= 2) and 9 does not (4 > 2).
                if (hd.getAngleDifference() - 5 <= closestAngle) {
                    toCheck.add(hd);
                }
            }

            // Among those, the nearest post wins, but only a distance strictly below 150 can be
            // picked; if none qualifies, the result is null.
            float closestDistance = 150.0F;
            for (DalneLia hd : toCheck) {
                if (hd.getDistance() < closestDistance) {
                    result = hd.hmp;
                    closestDistance = hd.getDistance();
                }
            }
        }
        return result;
    }

    public final Hmp selectHmp(List<DalneLia> candidates, Location location) {
        return chooseHmp(candidates, location);
    }

    private final synchronized List<DalneLia> computeCandidates(Location location) {

        List<DalneLia> result = new ArrayList<>();

        int currentBearing = (int)location.getBearing();
        int maxBearingDiff = 30;
        // The database is queried only when the bearing changed by 30 degrees or more or the
        // precision-7 geohash cell changed. Otherwise the cached nearbyHmps are reused, with
        // distances recomputed for the new point. The bearing difference is plain subtraction, so
        // a bearing of 350 followed by 10 gives 340 and triggers a query.
        boolean needDbQuery = lastBearing == null || Math.abs(lastBearing - currentBearing) >= maxBearingDiff;
        GeoHash currentGeoKey = GeoHash.encode(location.getLatitude(), location.getLongitude(), 7);
        needDbQuery = needDbQuery || (lastGeoKey == null || !currentGeoKey.equals(lastGeoKey));

        if (needDbQuery) {
            try {
                currentBearing = (int)location.getBearing();
                // get nearby hmps
                nearbyHmps = dbHelper.queryHmpsByGeohashAndBearing(
                        database, AppUtils.Helpers.getNearbyGeoHashes(location, 7, currentBearing),
                        currentBearing);

                // Cache keys are updated only after a successful query. On SQLiteException they
                // keep their previous values, so a retry happens only if those differ from the
                // next fix.
                lastGeoKey = GeoHash.encode(location.getLatitude(), location.getLongitude(), 7);
                lastBearing = currentBearing;
            } catch (SQLiteException e) {
                nearbyHmps = new ArrayList<>();
                if (((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT) != null) {
                    ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT).error("Exception while getting hmps: " + e);
                }
            }
        }

        // Compute distances
        for (Hmp hmp : nearbyHmps) {
            DalneLia dalneLia = new DalneLia(hmp, location);
            // Candidates farther than 150 are dropped; an empty result makes chooseHmp fall back
            // on lastHmp.
            if (dalneLia.getDistance() <= 150.0F) {
                result.add(dalneLia);
            }
        }

        return result;
    }

    public void openDatabase() {
        if(database == null) {
            database = hmpDataSource.getReadableDatabase();
        }
    }

    public void closeDatabase() {
        // Setting the field to null lets a later openDatabase open a fresh readable database.
        if(database != null) {
            database.close();
        }
        database = null;
    }

    private synchronized List<Hmp> queryHmps(HashSet<GeoHash> hashes) {
        List<Hmp> result = new ArrayList<>();
        try {
            result = dbHelper.queryHmpsByGeohashes(database, hashes);
        } catch (SQLiteException e) {
            // A failed query also empties nearbyHmps, so computeCandidates returns no candidates
            // until its next database query; this method then returns an empty list.
            nearbyHmps = new ArrayList<>();
            if (((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT) != null) {
                ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT).error("Exception while getting hmps: " + e);
            }
        }
        return result;
    }

    public final List<DalneLia> getCandidates(Location location) {
        return computeCandidates(location);
    }

    public List<Hmp> getHmps(HashSet<GeoHash> hashes) {
        List<Hmp> result = queryHmps(hashes);

        return result;
    }

}
