/*
 * Base model for an event received as JSON: the constructor reads the common sections "type",
 * "info", "what", "where", "when" and "trace" into public fields, and subclasses call it with the
 * same object before reading their own sections. Only "type" must be present; a missing section
 * leaves its fields at Java defaults (null, false, 0). Free-text arrays are turned into lists by
 * two private helpers, and "trace" is handed to Trace.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import android.util.Log;

import com.cocoahero.android.geojson.GeoJSONObject;

import com.cocoahero.android.geojson.GeoJSON;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {

    public static final String TAG = BaseEvent.class.getSimpleName();

    public String type;
    public String eventID;
    public String sourceID;
    public boolean isDeleted;
    public int version;
    public List<FreeTextWhat> freeTextsWhat;
    public GeoJSONObject geoJSON;
    public List<FreeTextWhere> freeTextsWhere;
    public String start;
    public String end;
    public Trace trace;

    public BaseEvent(){}

    /**
     * Builds one FreeTextWhat per array element, in order; if any element lacks "text" or
     * "language", the error is logged and null is returned instead of a partial list, so
     * freeTextsWhat is null both then and when "what" is absent.
     */
    private ArrayList<FreeTextWhat> getFreeTextWhat(JSONArray jsonArray) {
        ArrayList<FreeTextWhat> objectsWhat = new ArrayList<FreeTextWhat>();
        try {
            for (int index = 0, len = jsonArray.length(); index < len; index++) {
                JSONObject currentElement = (JSONObject) jsonArray.get(index);
                objectsWhat.add(new FreeTextWhat(currentElement));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
        return objectsWhat;
    }

    /**
     * Same scheme for FreeTextWhere, which requires only "language"; one failing element makes the
     * whole result null.
     */
    private ArrayList<FreeTextWhere> getFreeTextWhere(JSONArray jsonArray) {
        ArrayList<FreeTextWhere> objectsWhere = new ArrayList<FreeTextWhere>();
        try {
            for (int index = 0, len = jsonArray.length(); index < len; index++) {
                JSONObject currentElement = (JSONObject) jsonArray.get(index);
                objectsWhere.add(new FreeTextWhere(currentElement));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
        return objectsWhere;
    }

    @SneakyThrows
    public BaseEvent (JSONObject jsonObject) {
        this.type = jsonObject.getString("type");
        if (jsonObject.has("info")) {
            this.eventID = jsonObject.getJSONObject("info").getString("eventID");
            // The null fallback keeps sourceID null rather than empty when the key is absent.
            this.sourceID = jsonObject.getJSONObject("info").optString("sourceID", null);
            this.isDeleted = jsonObject.getJSONObject("info").optBoolean("isDeleted", false);
            // version comes from the top-level "version" key but is read only inside this branch:
            // it is -1 when "info" exists without "version", and 0 when "info" is absent.
            this.version = jsonObject.optInt("version", -1);
        }

        //Objects What Free Text
        if (jsonObject.has("what") && jsonObject.getJSONObject("what").has("freeText")) {
            JSONArray jsonArray = jsonObject.getJSONObject("what").getJSONArray("freeText");
            this.freeTextsWhat = getFreeTextWhat(jsonArray);
        }

        //GeoJSON and Objects Where Free Text
        if (jsonObject.has("where")){
            if (jsonObject.getJSONObject("where").has("geojson")) {
                JSONObject jsonObjectGeoJson = jsonObject.getJSONObject("where").getJSONObject("geojson");
                // GeoJSON.parse builds the matching GeoJSONObject subtype from the "geojson"
                // object.
                this.geoJSON = GeoJSON.parse(jsonObjectGeoJson);
            }
            if (jsonObject.getJSONObject("where").has("freeText")) {
                JSONArray jsonArrayWhere = jsonObject.getJSONObject("where").getJSONArray("freeText");
                this.freeTextsWhere = getFreeTextWhere(jsonArrayWhere);
            }
        }

        //When start / end
        if (jsonObject.has("when")){
            // start and end stay raw strings, null when missing.
            this.start = jsonObject.getJSONObject("when").optString("start", null);
            this.end = jsonObject.getJSONObject("when").optString("end", null);
        }

        //Trace
        if(jsonObject.has("trace")){
            JSONObject traceObject = jsonObject.getJSONObject("trace");
            // Trace requires its five identifier keys; a missing one throws from here.
            this.trace = new Trace(traceObject);
        }
    }
}
