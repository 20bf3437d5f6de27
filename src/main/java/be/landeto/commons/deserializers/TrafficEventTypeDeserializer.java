/*
 * Gson deserializer that chooses a TrafficEvent subclass from the integer "C" field and delegates
 * to the context for that class. It uses the same code mapping as the TrafficEvent2 deserializer
 * but targets the non-2 model classes. Unknown codes and exceptions both give null.
 */
package be.landeto.commons.deserializers;

import be.landeto.commons.http.model.trafficevents.AccidentTrafficEvent;
import be.landeto.commons.http.model.trafficevents.IncidentTrafficEvent;
import be.landeto.commons.http.model.trafficevents.JamTrafficEvent;
import be.landeto.commons.http.model.trafficevents.RadarTrafficEvent;
import be.landeto.commons.http.model.trafficevents.AlraRexTrafficEvent;
import be.landeto.commons.http.model.trafficevents.TrafficEvent;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class TrafficEventTypeDeserializer implements JsonDeserializer<TrafficEvent> {

    @Override
    public TrafficEvent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            // A missing "C" makes get return null and throw here. A value that cannot be read as
            // an int also throws.
            final int type = jsonObject.get("C").getAsInt();
            switch (type) {
                case 1:
                    return context.deserialize(json, JamTrafficEvent.class);
                case 2:
                    return context.deserialize(json, AccidentTrafficEvent.class);
                case 3:
                    return context.deserialize(json, IncidentTrafficEvent.class);
                case 4:
                    return context.deserialize(json, AlraRexTrafficEvent.class);
                case 5:
                    return context.deserialize(json, RadarTrafficEvent.class);
                case 6:
                    // Codes 3 and 6 both produce IncidentTrafficEvent.
                    return context.deserialize(json, IncidentTrafficEvent.class);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Reached for any unmatched code or after a caught exception.
        return null;
    }
}
