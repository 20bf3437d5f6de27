/*
 * Holds one free-text description of an event's location in a single language, split into optional
 * parts such as road name, position and direction.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeTextWhere {

    public String language;
    public String freeText;
    public String at;
    public String betweenFrom;
    public String betweenTo;
    public String direction;
    public String in;
    public String roadFrom;
    public String roadName;
    public String roadTo;

    public FreeTextWhere(JSONObject jsonObject) throws  JSONException {
        this.language = jsonObject.getString("language");
        // Only "language" is required; every other key uses optString without a fallback, so a
        // missing key gives an empty string, never null.
        this.freeText = jsonObject.optString("freeText");
        this.at = jsonObject.optString("at");
        this.betweenFrom = jsonObject.optString("betweenFrom");
        this.betweenTo = jsonObject.optString("betweenTo");
        this.direction = jsonObject.optString("direction");
        this.in = jsonObject.optString("in");
        this.roadFrom = jsonObject.optString("roadFrom");
        this.roadName = jsonObject.optString("roadName");
        this.roadTo = jsonObject.optString("roadTo");
    }
}
