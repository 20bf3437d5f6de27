/*
 * Turns an Android Location into a GeoJSON Feature whose geometry is a Point.
 */
package landeto.cits.sdk.core.extensions;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Location_ExtensionsKt {

    public static final JSONObject toGeoJson(Location location) {
        try {
            JSONObject geoJsonLayer = new JSONObject();

            geoJsonLayer.put("type", "Feature");

            JSONObject geometry = new JSONObject();

            geometry.put("type", "Point");

            JSONArray coordinates = new JSONArray();

            // GeoJSON orders a position longitude first, then latitude; swapping the two puts the
            // point elsewhere on the map.
            coordinates.put(location.getLongitude());
            coordinates.put(location.getLatitude());

            geometry.put("coordinates", coordinates);

            geoJsonLayer.put("geometry", geometry);

            return geoJsonLayer;
        } catch(JSONException e) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // JSONException reaches the caller unwrapped and undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the checked
        // exception is thrown as is.
        throw (T) thrown;
    }
}
