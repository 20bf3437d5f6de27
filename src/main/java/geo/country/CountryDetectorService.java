package geo.country;

import android.content.Context;
import android.location.Location;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Polygon;
import com.crashlytics.android.Crashlytics;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.config2.LoggingKt;
import app.countries.CountryHelper;
import app.countries2.SupportedCountries;
import app.reports.model.AnalyticsParam;
import app.geo.geohash.GeoHash;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import app.presenter.BasePresenter;
import app.state.AdviceSettings;
import geofence.PolygonFence;
import location.LocationBusesKt;

import org.json.JSONException;

/**
 * Resolves the current country from location updates, checking only the countries listed for the
 * current geohash cell and caching each country's polygons after the first load.
 */
public final class CountryDetectorService extends BasePresenter {

    // =========================================================================
    // INSTANCE DEFINITION.
    // =========================================================================

    public static CountryDetectorService instance;

    public static CountryDetectorService getInstance(Context context) {

        // Lazy singleton with no locking, so two threads calling this at once could each build an
        // instance.
        if (instance == null) {

            // Clear the shared instance while this service is created, restore it afterwards.
            org.androidannotations.api.view.OnViewChangedNotifier mInjectorContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // The injector field is nulled while the service and its store are built and is put
            // back afterwards, so construction never sees the outer value.

            instance = new CountryDetectorService(context.getApplicationContext());

            instance.geoStore = SupportedCountries.getInstance(instance.mAppContext);
            // The polygon loader reads resources through this field, so it has to be set before
            // any location is processed.
            instance.context = instance.mAppContext;

            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(mInjectorContext);

        }

        return instance;
    }

    // =========================================================================
    // GLOBAL VARIABLES.
    // =========================================================================

    public Context mAppContext;

    /**
     * Kept so that a geohash change can re-run detection at once without waiting for the next
     * location.
     */
    public Location lastLocation;

    /**
     * Countries that have known overlapping geohash.
     */
    public Set<Integer> geohashCountries;

    /**
     * Cached (parsed) country polygons from geoJSON data.
     */
    public Map<Integer, List<PolygonFence>> countryPolygons
            = new HashMap<>();

    public SupportedCountries geoStore;

    /**
     * Starts from the configured country code; 37 is used throughout as "no country detected".
     */
    public Integer currentCountry = ConfigAccess.getCountryCode();

    /**
     * Borders of detected current country.
     */
    public Set<Integer> borderCountries = new HashSet<>();

    public Context context;

    /**
     * Set of countries notified on this instance.
     */
    public Set<Integer> notifiedCountries = new HashSet<>();

    /**
     * Number of location updates still to skip before detection runs again; it is set to 20 after
     * a full check and reset to 0 on every geohash change.
     */
    public int retryCountdown = 0;

    public static final PreferenceStore<Boolean> firstDetectionPref =
            new PreferenceStore<>("pref_first_country_detection", true);

    // =========================================================================
    // CONSTRUCTOR.
    // =========================================================================

    public CountryDetectorService(Context appContext) {
        mAppContext = appContext;
    }

    public final synchronized void updateCountry(Location location) {
        this.lastLocation = location;

        // Until the first geohash callback has filled the country set, locations are only stored.
        if (geohashCountries == null) {
            return;
        }

        // An empty set means no country covers this geohash, so the country becomes 37 and all
        // borders are cleared without any polygon tests.
        if (geohashCountries.size() == 0) {
            if (!currentCountry.equals(37)) {
                currentCountry = 37;
                AppUtils.Helpers.getCountryChangedBus().subject.onNext(currentCountry);
            }
            if (borderCountries.size() > 0) {
                borderCountries.clear();
                AdviceSettings.setSpeedAdviceIds(borderCountries);
                AppUtils.Helpers.getBorderingCountriesChangedBus().subject.onNext(borderCountries);
            }
            retryCountdown = 0;
            AdviceSettings.setSpeedAdvice(currentCountry);
            return;
        }

        // Throttling: while the countdown is positive the expensive polygon checks are skipped.
        if (retryCountdown > 0) {
            retryCountdown--;
            return;
        }

        // Determine which country we are in and which countries we are near.
        // 37 stands for "no country detected".
        Integer detectedCountry = 37;
        // Iterates over a copy because onGeohashChanged may replace the set during the loop.
        List<Integer> allCountries = new ArrayList<>(geohashCountries);
        Set<Integer> nearCountries = new HashSet<>();
        for (Integer country : allCountries) {
            if (isInCountry(location, country)) {
                LoggingKt.log("[CountryDetector] detectedCountry = " + country);
                detectedCountry = country;
                break;
            }
        }
        // Border neighbours are searched only when no country matched or the location lies within
        // 2000 of the matched country's edge, which avoids polygon work deep inside a country.
        if (detectedCountry.equals(37)
                || (!detectedCountry.equals(37)
                && isNearCountry(location, detectedCountry))) {
            for (Integer country : new HashSet<>(geohashCountries)) {
                if (!country.equals(detectedCountry) && isNearCountry(location, country)) {
                    nearCountries.add(country);
                    LoggingKt.log("[CountryDetector] isNearBorder of " + country);
                }
            }
        }

        // Detect country.
        if (detectedCountry.equals(37)) {
            // Hysteresis: when the location falls in a gap between polygons but is still near the
            // current country, the country is kept instead of switching to 37.
            if (nearCountries.contains(currentCountry)) {
                // Stay in the current country while still near its border.
                detectedCountry = currentCountry;
            }
        }
        // A country already announced by this instance is not announced again; returning to it
        // only updates the current country, its speed advice, the country change bus and the
        // stored user country.
        if (!currentCountry.equals(detectedCountry)
                && !notifiedCountries.contains(detectedCountry)) {
            String message = "New country detected: " + detectedCountry;
            // Log event of crossing border.
            AnalyticsParam param = new AnalyticsParam("crossed",
                    CountryHelper.getCountryCode(currentCountry).toUpperCase()
                            + "-" + CountryHelper.getCountryCode(detectedCountry).toUpperCase());
            // The analytics parameter is built before this assignment because it needs the old
            // country, e.g. "DE-AT".
            currentCountry = detectedCountry;
            AdviceSettings.setSpeedAdvice(currentCountry);
            AppUtils.Helpers.logEventWithParams("CrossedBorder", new AnalyticsParam[]{param});

            // No popup is shown when the new country is the configured one or matches the user
            // agent's country code.
            if (!currentCountry.equals(ConfigAccess.getCountryCode())
                    && !currentCountry.equals(CountryHelper.getCountryIdByCode(ConfigAccess.getUserAgent(context)))) {
                // Show a popup about crossing borders, except on the first detection.
                if (firstDetectionPref.get(context)) {
                    firstDetectionPref.set(context, false);
                } else {
                    AppUtils.Helpers.getShouldShowCountryChangedPopupBus().subject.onNext(currentCountry);
                }
            }
            AppUtils.Helpers.getCountryChangedBus().subject.onNext(currentCountry);
            Crashlytics.setString("current_country", CountryHelper.getCountryCode(currentCountry));
            notifiedCountries.add(currentCountry);

            NavigationPreferences.userCountryCode.put(context, CountryHelper.getCountryCode(currentCountry));

            if (CountryHelper.isSupportedCountry(currentCountry)) {
                NavigationPreferences.lastKnownSupportedCountry.put(context,
                        CountryHelper.getCountryCode(currentCountry));
            }
        } else if (!currentCountry.equals(detectedCountry)) {
            currentCountry = detectedCountry;
            AdviceSettings.setSpeedAdvice(currentCountry);
            AppUtils.Helpers.getCountryChangedBus().subject.onNext(currentCountry);
            NavigationPreferences.userCountryCode.put(context, CountryHelper.getCountryCode(currentCountry));
        }


        // Detect border countries.
        if (!borderCountries.equals(nearCountries)) {
            borderCountries = nearCountries;
            AdviceSettings.setSpeedAdviceIds(nearCountries);
            AppUtils.Helpers.getBorderingCountriesChangedBus().subject.onNext(borderCountries);
        }

        ConfigAccess.refresh();
        // About 20 more updates from the 50 m bus must arrive before the next check, unless the
        // geohash changes first.
        retryCountdown = 20;
    }

    /**
     * Determines the country-code of coordinates from this instance.
     *
     * @param location Coordinates to be tested.
     * @return Country code of found country.
     */
    public Integer detectCountry(Location location) {
        // Precision 5 is passed here, while the subscription below listens to precision 3
        // geohashes, so the candidate list may be narrower than the one used by updateCountry.
        GeoHash hash = GeoHash.encode(
                location.getLatitude(),
                location.getLongitude(),
                5);

        try {
            for (Integer country : geoStore.getCountryCodes(hash)) {
                if (isInCountry(location, country)) {
                    return country;
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        // Returned when no candidate polygon contains the location or the lookup throws.
        return 37;
    }

    /**
     * The country whose speed advice and reports apply at a location (37 when none is found).
     */
    public Integer getSpeedAdvice(Location location) {
        return detectCountry(location);
    }

    @Override
    public void onStop() {
        unsubscribeToAll();
    }

    // =========================================================================
    // "IS IN COUNTRY POLYGON" FUNCTIONALITY.
    // =========================================================================

    /**
     * Indicates if provided location is near provided country.
     *
     * @param location Location to test.
     * @param code     Country-code.
     * @return True if provided location is near provided country.
     */
    public boolean isNearCountry(Location location, Integer code) {
        List<PolygonFence> polys = loadCountryPolygons(code);
        if (polys != null) {
            for (PolygonFence poly : polys) {
                // The second argument 2000 is the distance that counts as "near"; its unit is
                // whatever PolygonFence.isNear uses.
                if (poly.isNear(location, 2000)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indicates if the coordinates of provided location are in the polygon of the country.
     *
     * @param location Location test.
     * @param code     Country id.
     * @return True if the location lies in one of the country's polygons.
     */
    public boolean isInCountry(Location location, Integer code) {
        // Unlike isNearCountry this does not check for null, so it depends on the loader always
        // returning a list.
        List<PolygonFence> polys = loadCountryPolygons(code);
        for (PolygonFence poly : polys) {
            if (poly.contains(location)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the polygons of provided country-code.
     *
     * @param code Country-code to load polygons for.
     * @return List of polygons for provided country.
     */
    public final synchronized List<PolygonFence> loadCountryPolygons(Integer code) {
        // The result is cached per code, including lists built from data that failed to read, so
        // each resource is parsed at most once for this instance.
        if (!countryPolygons.containsKey(code)) {
            final int geoJsonResource = CountryHelper.getGeoJsonResource(code);

            // Open the geojson file from resources.
            FeatureCollection fc = null;
            try {
                InputStream is =
                        context.getResources().openRawResource(geoJsonResource);
                final int BUFFER_SIZE = 1024;
                char rawData[] = new char[BUFFER_SIZE];
                StringBuilder sbData = new StringBuilder();
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");

                int charsRead;

                // The resource is read in chunks of 1024 chars until read returns -1; reading
                // stops at end of stream, not at a short read.
                while ((charsRead = isr.read(rawData)) >= 0) {
                    sbData.append(rawData, 0, charsRead);
                }
                isr.close();

                fc = (FeatureCollection) com.cocoahero.android.geojson.GeoJSON.parse(sbData.toString());
            } catch (Exception ex) {
                final String exMsg =
                        "Exception occurred while fetching geoJSON object from resources: "
                                + ex.toString();
                LoggingKt.log(exMsg);
            }

            // Build a list of all polygons in the file.
            List<PolygonFence> polyList = new ArrayList<PolygonFence>();
            // If reading or parsing failed, fc is still null and the list stays empty.
            for (Feature f : fc != null ? fc.getFeatures() : new ArrayList<Feature>()) {
                if (f.getGeometry() instanceof MultiPolygon) {
                    MultiPolygon mp = (MultiPolygon) f.getGeometry();
                    // Each part of a MultiPolygon is stored as its own fence so that contains()
                    // can test the parts one by one; other geometry types are ignored.
                    for (Polygon polygon : mp.getPolygons()) {
                        polyList.add(new PolygonFence(polygon));
                    }
                } else if (f.getGeometry() instanceof Polygon) {
                    polyList.add(new PolygonFence((Polygon) f.getGeometry()));
                }
            }

            countryPolygons.put(code, polyList);
        }

        return countryPolygons.get(code);
    }

    /**
     * =====================================================
     * Subscriptions.
     * =====================================================
     */

    @Override
    public void onStart() {
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Detection runs on location updates from the 50 m bus and on geohash changes, both
        // delivered on the same scheduler.
        addSubscription(LocationBusesKt.getBus50M2()
                .subscribeOn(this::updateCountry, rx.schedulers.Schedulers.computation()));

        addSubscription(AppUtils.Helpers.geoHashBus(3)
                .subscribeOn(this::onGeohashChanged, rx.schedulers.Schedulers.computation()));
    }

    /***
     * When the geohash changes, the country for the new coordinates is found.
     * @param geoHash the new geohash
     */
    public synchronized void onGeohashChanged(GeoHash geoHash) {
        // A new cell makes the current throttle state meaningless, so the next location check runs
        // at once.
        retryCountdown = 0;
        try {
            geohashCountries = geoStore.getCountryCodes(geoHash);
            if (lastLocation != null) {
                updateCountry(lastLocation);
            }
        } catch (JSONException jex) {
            final String exMsg = "Exception while checking geohash: "
                    + jex.toString();
        }
    }

    @Override
    public String getName() {
        return "CountryDetectorService";
    }
}
