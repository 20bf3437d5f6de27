package app.main.util;

import java.util.Map;

import app.misc.AppUtils;

/**
 * A string map stored in one preference as a JSON object.
 */
public final class MapSerializer {
    /**
     * Static helpers only; both directions delegate to AppUtils, which fixes the JSON layout.
     */
    private MapSerializer() {
    }

    /** A mutable map, empty for empty or unreadable text. */
    public static Map<String, String> deserialize(String json) {
        return AppUtils.jsonToMap(json);
    }

    /** The map as JSON text; an empty map gives the empty string. */
    public static String serialize(Map<String, String> map) {
        return AppUtils.mapToJson(map);
    }
}
