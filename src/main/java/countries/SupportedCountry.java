/*
 * Holds one country's code, the set of GeoHash cells it covers, the codes of its neighboring
 * countries and a bounding box given by its bottom-left and top-right corners. It also gives a
 * one-line summary of these for logging.
 */
package countries;

import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

import app.geo.geohash.GeoHash;

public class SupportedCountry {

    public String countryCode;
    public Set<GeoHash> geoHashes;
    public Set<String> neighboringCountries;
    public LatLng bottomLeft;
    public LatLng topRight;

    public Set<GeoHash> getGeoHashes() {
        return geoHashes;
    }

    public Set<String> getNeighboringCountries() {
        return neighboringCountries;
    }

    @Override
    public String toString() {
        // Reads geoHashes, neighboringCountries, bottomLeft and topRight directly, so all four
        // must be non-null before this is called. Only the sizes of the two sets are printed, not
        // their contents.
        return String.format("SupportedCountry [country code '%s', geoHash count: '%s', bottomLeft: (%s), topRight (%s), neighboring countries count: '%s']",
                countryCode,
                String.valueOf(geoHashes.size()),
                bottomLeft.latitude + "," + bottomLeft.longitude,
                topRight.latitude + "," + topRight.longitude,
                String.valueOf(neighboringCountries.size())
        );
    }
}
