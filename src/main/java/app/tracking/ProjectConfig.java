/*
 * Holds one tracking project's settings parsed from JSON: name, flush interval in seconds,
 * counting flag and a set of geohash strings. LocationTracker uses these settings.
 */
package app.tracking;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.keyed.KeyedValue;

public class ProjectConfig {
    public boolean countEnabled;
    public Set<String> geoHashes;
    public String projectName;
    public int priority;

    public ProjectConfig(JSONObject json) throws JSONException {
        // NAME, INT and GEOHASHES are required, and JSONObject throws JSONException if any is
        // missing. COUNT is optional and defaults to false.
        this.projectName = json.getString("NAME");
        this.priority = json.getInt("INT");
        this.countEnabled = json.has("COUNT") && json.getBoolean("COUNT");
        this.geoHashes = new HashSet<>();
        JSONArray geoHashArray = json.getJSONArray("GEOHASHES");
        for (int i = 0; i < geoHashArray.length(); i++) {
            this.geoHashes.add(geoHashArray.getString(i));
        }
    }

    public static KeyedValue<Integer> cacheKeyFor(String projectName) {
        // Key under which the per-project counter is stored, with default 0.
        return new KeyedValue<>("fcdproj-" + projectName, 0);
    }

    public boolean equals(Object obj) {
        // Any ProjectConfig whose hashCode matches this one's XOR value counts as equal.
        return obj != null && (obj instanceof ProjectConfig) && obj.hashCode() == (this.projectName.hashCode() ^ this.priority ^ this.geoHashes.size());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // XOR of the name's hash, the priority and the geohash count; priority 30 with 3 geohashes
        // contributes 30 ^ 3 = 29.
        return this.projectName.hashCode() ^ this.priority ^ this.geoHashes.size();
    }

    public String toString() {
        return this.projectName + ", " + this.priority + ", " + this.geoHashes.size() + " GeoHashes.";
    }
}
