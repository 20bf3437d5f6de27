/*
 * Converts string maps to and from JSON object text, splits and joins tilde-separated lists, and
 * reports whether either of two stored flags is on.
 */
package app.misc;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static String pendingValue = null;

    /**
     * Returns an empty string, not "{}", for a null or empty map, and jsonToMap turns that empty
     * string back into an empty map.
     */
    public static String mapToJson(Map<String, String> map) {
        if (map == null || map.size()==0) {
            return "";
        }

        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    /**
     * Never returns null: if parsing throws, the map keeps only the pairs already read, which is
     * none when the text is not a JSON object at all.
     */
    public static Map<String, String> jsonToMap(String string) {
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(string)) {
            return map;
        }
        JSONObject json = null;

        try {
            json = new JSONObject(string);

            Iterator<String> keys = json.keys();
            while( keys.hasNext() ){
                String key = keys.next() +"";
                String value = json.getString(key) +"";
                map.put(key, value);
            }

        } catch (JSONException e) {
            // keep the entries read so far
        }

        return map;
    }

    /**
     * StringTokenizer skips empty pieces, so "a~~b" gives [a, b], and null or "" gives an empty
     * list.
     */
    public static List<String> splitTilde(String content) {
        List<String> result = new ArrayList<>();

        if (content != null) {
            StringTokenizer tokenizer = new StringTokenizer(content, "~");
            while (tokenizer.hasMoreTokens()) {
                result.add(tokenizer.nextToken());
            }
        }

        return result;
    }

    /**
     * Puts "~" only between elements, so [a, b] becomes "a~b"; empty elements vanish if the result
     * is split again, and the list must not be null.
     */
    public static String joinTilde(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (list.size() > 0) {
            buffer.append(list.get(0));

            for (int i=1; i<list.size(); i++) {
                buffer.append("~");
                buffer.append(list.get(i));
            }
        }
        return buffer.toString();
    }

    public static boolean isFeatureEnabled(Context context) {
        return (PrefKeys.fcdEnabled.get(context) || PrefKeys.finishedTutorial1.get(context));
    }
}
