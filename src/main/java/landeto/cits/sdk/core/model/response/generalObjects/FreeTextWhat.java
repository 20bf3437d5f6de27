/*
 * Holds one free-text description and its language; both keys are required, so a missing one
 * throws JSONException.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeTextWhat {
    public String text;
    public String language;

    public FreeTextWhat(JSONObject jsonObject) throws JSONException {
        this.text = jsonObject.getString("text");
        this.language = jsonObject.getString("language");
    }
}
