/*
 * Reads a JSON array of supported countries from a stream and turns each record into a
 * SupportedCountry. Each one holds its country code, a set of decoded geohashes, a bounding box
 * given as bottom-left and top-right LatLng corners, and a set of neighbouring country codes. The
 * whole stream is read into one string first and then parsed record by record. If reading or
 * parsing the array fails, the result is an empty list, while a bad record is logged and skipped
 * without stopping the others.
 */
package n.a.f.countries;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.geo.geohash.GeoHash;
import parsers.Parser;
import countries.SupportedCountry;
import app.util.LocalizedText;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryListParser implements Parser<List<SupportedCountry>> {


    @Override
    public List<SupportedCountry> parse(InputStream inputstream) {
        List<SupportedCountry> countries = new ArrayList<>();
        JSONArray json = null;
        try {
            String line = "";
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputstream, "UTF-8"));
            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            // readLine drops line terminators, so the lines are joined with nothing between them,
            // which JSON does not need.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String content = sb.toString();

            // Empty input leaves json null, so the loop below runs zero times and the result is an
            // empty list.
            if(!TextUtils.isEmpty(content))
                json = new JSONArray(sb.toString());
        } catch (Exception ex) {
            LocalizedText.text("Exception while parsing JSONArray: ").append(ex.getMessage()).toString();
        }

        // The null check in the loop condition covers both empty input and a read or parse failure
        // caught above.
        for (int i = 0; json != null && i < json.length(); ++i) {
            try {
                JSONObject rec = json.getJSONObject(i);
                SupportedCountry supportedCountry = new SupportedCountry();

                supportedCountry.countryCode = rec.getString("country_code");
                JSONArray geohashes = rec.getJSONArray("geohashes");
                Set<GeoHash> geoHashes = new HashSet<>();
                for (int x = 0; x < geohashes.length(); x++)
                    geoHashes.add(GeoHash.decode(geohashes.getString(x)));
                supportedCountry.geoHashes = geoHashes;

                JSONArray bottomleft = rec.getJSONArray("bottom_left");
                // Each corner is a two-element array read as [latitude, longitude]; a missing key
                // or element throws, and the catch below skips just this record.
                double blLat = bottomleft.getDouble(0);
                double blLng = bottomleft.getDouble(1);
                supportedCountry.bottomLeft = new LatLng(blLat, blLng);

                JSONArray topright = rec.getJSONArray("top_right");
                double trLat = topright.getDouble(0);
                double trLng = topright.getDouble(1);
                supportedCountry.topRight = new LatLng(trLat, trLng);

                JSONArray neighboringCountries = rec.getJSONArray("neighboring_countries");
                Set<String> neighbours = new HashSet<>();
                // Neighbour codes go into a HashSet, so a code listed twice is kept once.
                for (int x = 0; x < neighboringCountries.length(); x++)
                    neighbours.add(neighboringCountries.getString(x));
                supportedCountry.neighboringCountries = neighbours;

                countries.add(supportedCountry);
            } catch (Exception e) {
                LocalizedText.logError("Exception obtaining supported country json object: ",e);
            }
        }

        return countries;
    }
}
