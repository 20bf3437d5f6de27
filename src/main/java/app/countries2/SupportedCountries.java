/*
 * Loads the supported-country list once per process from a raw JSON resource and answers which
 * numeric country ids a set of geohashes touches. getInstance builds the shared instance with the
 * application context and parses the list. getCountryCodesFor merges the results of
 * getCountryCodes over each hash. getCountryCodes matches one hash against every country's
 * geohashes and converts the matched string codes through CountryHelper.
 */
package app.countries2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONException;
import app.countries.CountryHelper;
import app.geo.geohash.GeoHash;
import countries.SupportedCountry;
import n.a.f.countries.CountryListParser;

public final class SupportedCountries {

    public static SupportedCountries instance;
    public List<SupportedCountry> countries = new ArrayList<>();

    public Context appContext;
    public Context context;

    public SupportedCountries(Context context) {
        appContext = context;
    }

    public static SupportedCountries getInstance(Context context) {
        if (null == instance) {
            // the current scope is cleared while the singleton is built
            OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's keeps an Activity from
            // being retained by the static instance.
            instance = new SupportedCountries(context.getApplicationContext());
            instance.context = instance.appContext;
            instance.countries =
                    new CountryListParser().parse(instance.context.getResources().openRawResource(R.raw.supported_countries));
            // The saved scope is restored only on normal return; if parsing throws,
            // the current OnViewChangedNotifier stays null.
            OnViewChangedNotifier.replaceNotifier(saved);
        }
        return instance;
    }

    public Set<Integer> getCountryCodesFor(Collection<GeoHash> hashes) throws JSONException {
        Set<Integer> countryCodes = new HashSet<>();
        for (GeoHash hash : hashes) {
            countryCodes.addAll(getCountryCodes(hash));
        }
        return countryCodes;
    }

    /**
     * A country counts once even if several of its hashes overlap, because of the break and the
     * string set. For example, two countries that both overlap the hash yield two ids, unless one
     * maps to 37. An empty countries list gives an empty set.
     */
    public Set<Integer> getCountryCodes(GeoHash hash) throws JSONException {
        Set<Integer> countryCodes = new HashSet<>();
        Set<String> countryCodeStr = new HashSet<>();
        for (SupportedCountry country : countries) {
            for (GeoHash countryHash : country.getGeoHashes()) {
                if (hash.overlaps(countryHash)) {
                    countryCodeStr.add(country.countryCode);
                    break;
                }
            }
        }
        for (String code : countryCodeStr) {
            Integer countryId = CountryHelper.getCountryIdByCode(code);
            if (!countryId.equals(37)) { // country id 37 is left out
                countryCodes.add(countryId);
            }
        }
        return countryCodes;
    }
}
