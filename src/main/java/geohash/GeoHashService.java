/*
 * Turns each location from the 25 m bus into geohashes at every configured precision level. A
 * level's hash is published on that level's bus only when it differs from the last one published
 * there. onStart subscribes on the computation scheduler and onStop drops the subscriptions.
 * onLocation compares each new hash against cache, which holds the last published hash per level.
 */
package geohash;

import android.content.Context;
import android.location.Location;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import app.presenter.BasePresenter;
import location.LocationBusesKt;

import rx.schedulers.Schedulers;

public final class GeoHashService extends BasePresenter {
    public static GeoHashService instance;

    /**
     * Keyed by precision level and synchronized because onLocation runs on computation threads. It
     * is never cleared, so after a restart an unchanged hash is not published again.
     */
    public Map<Integer, GeoHash> cache = Collections.synchronizedMap(new HashMap<>());
    public Context context;

    public GeoHashService(Context context) {
        this.context = context;
    }

    private void subscribeToLocation() {
        addSubscription(
                LocationBusesKt.getBus25M2().subscribeOn(this::onLocation, Schedulers.computation())
        );
    }

    @Override
    public void onStop() {
        unsubscribeToAll();
    }

    public void onLocation(Location location) {
        Set levels = AppUtils.Helpers.geoHashLevels;
        Integer[] levelArray;
        // Without configured levels, no hash is computed or published.
        if (levels == null) {
            levelArray = new Integer[0];
        } else {
            levelArray = (Integer[]) levels.toArray(new Integer[levels.size()]);
        }

        for (int level : levelArray) {
            GeoHash newHash = GeoHash.encode(
                    location.getLatitude(), location.getLongitude(), level
            );

            // The first hash for a level is always published. Later hashes are published only when
            // they differ by GeoHash.equals, so moving within one cell sends nothing.
            if (cache.containsKey(level)) {
                GeoHash oldHash = cache.get(level);
                if (!newHash.equals(oldHash)) {
                    //noinspection unchecked
                    AppUtils.Helpers.geoHashBus(level).subject.onNext(newHash);
                    cache.put(level, newHash);
                }

            } else {
                //noinspection unchecked
                AppUtils.Helpers.geoHashBus(level).subject.onNext(newHash);
                cache.put(level, newHash);
            }
        }
    }

    @Override
    public String getName() {
        return "GeoHashService";
    }

    @Override
    public void onStart() {
        subscribeToLocation();
    }
}
