/*
 * Gson deserializer that reads the integer "C" field of a traffic event object and delegates to
 * the context with the matching TrafficEvent2 subclass. An unknown code returns null, as does any
 * exception, after its stack trace is printed.
 */
package be.landeto.commons.deserializers;

import be.landeto.commons.http.model.trafficevents.AccidentTrafficEvent2;
import be.landeto.commons.http.model.trafficevents.IncidentTrafficEvent2;
import be.landeto.commons.http.model.trafficevents.JamTrafficEvent2;
import be.landeto.commons.http.model.trafficevents.RadarTrafficEvent2;
import be.landeto.commons.http.model.trafficevents.AlraRexTrafficEvent2;
import be.landeto.commons.http.model.trafficevents.TrafficEvent2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class TrafficEvent2TypeDeserializer implements JsonDeserializer<TrafficEvent2> {
    @Override
    public TrafficEvent2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        try {
            JsonObject jsonObject = json.getAsJsonObject();
            // getAsInt also parses a numeric string such as "2". A missing or non-numeric "C"
            // throws and is caught below.
            int type = jsonObject.get("C").getAsInt();
            // Codes outside 1 to 6 fall out of the switch with no default and return null.
            switch (type) {
                case 1:
                    return context.deserialize(json, JamTrafficEvent2.class);
                case 2:
                    return context.deserialize(json, AccidentTrafficEvent2.class);
                case 3:
                    return context.deserialize(json, IncidentTrafficEvent2.class);
                case 4:
                    return context.deserialize(json, AlraRexTrafficEvent2.class);
                case 5:
                    return context.deserialize(json, RadarTrafficEvent2.class);
                case 6:
                    // Code 6 maps to the same class as code 3.
                    return context.deserialize(json, IncidentTrafficEvent2.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
