/*
 * Holds an event's creation, modification and deletion timestamps as raw strings. "created" is
 * required and throws JSONException if absent; the other two stay null unless present.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class Dates {

    public String created;
    public String modified;
    public String deleted;

    public Dates(){}

    public Dates(JSONObject jsonObject)throws JSONException {
        this.created = jsonObject.getString("created");
        if (jsonObject.has("modified")){
            this.modified = jsonObject.getString("modified");
        }
        if (jsonObject.has("deleted")){
            this.deleted = jsonObject.getString("deleted");
        }
    }
}
