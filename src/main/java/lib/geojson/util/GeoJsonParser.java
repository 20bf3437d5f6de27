package lib.geojson.util;

import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;

import org.json.JSONObject;

/**
 * Turns a GeoJSON object of a C-ITS response into its geometry or feature.
 */
public final class GeoJsonParser {
    private GeoJsonParser() {
    }

    /**
     * Hands the object to GeoJSON.parse; the returned type follows the object's GeoJSON type.
     */
    public static GeoJSONObject parse(JSONObject json) {
        return GeoJSON.parse(json);
    }
}
