/*
 * Parses a dynamic speed limit event: besides BaseEvent's handling, it collects the info.relatedTo
 * entries as RelatedEvent objects and reads the limit from what.speedInfo.limitKph.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.RelatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining DynamicSpeedLimit event.
 */

public class DynamicSpeedLimit extends BaseEvent {

    public static final String TYPE = "DynamicSpeedLimit";

    public int limitKph;

    public List<RelatedEvent> relatedEvents;

    public DynamicSpeedLimit(JSONObject obj) throws JSONException {
        super(obj);

        // relatedEvents stays null unless both info and info.relatedTo exist; an empty array
        // yields an empty list rather than null.
        if (obj.has("info") && obj.getJSONObject("info").has("relatedTo")) {
            JSONArray relatedToArray = obj.getJSONObject("info").getJSONArray("relatedTo");

            int length = relatedToArray.length();
            relatedEvents = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                RelatedEvent e = new RelatedEvent(relatedToArray.getJSONObject(i));
                relatedEvents.add(e);
            }
        }

        // Any failure along what.speedInfo.limitKph is swallowed, so limitKph keeps its default of
        // 0; for example, JSON without a speedInfo object gives 0.
        try {
            limitKph = obj.getJSONObject("what").getJSONObject("speedInfo").getInt("limitKph");
        } catch (Exception e) {
            // exceptions caught if limitKph field is missing in the object
        }
    }

    public DynamicSpeedLimit(){}
}
