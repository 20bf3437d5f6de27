/*
 * Gson deserializer that picks a concrete RoutePart subclass from the "__type" string of a JSON
 * object and hands the object back to the context as that class. An unrecognised type yields null.
 * So does any exception, after its stack trace is printed.
 */
package be.landeto.commons.deserializers;

import be.landeto.commons.http.model.directions.BusTramRoutePart;
import be.landeto.commons.http.model.directions.CarRoutepart;
import be.landeto.commons.http.model.directions.PedestrianBikeRoutePart;
import be.landeto.commons.http.model.directions.RoutePart;
import be.landeto.commons.http.model.directions.TrainRoutePart;
import be.landeto.commons.http.model.directions.ViaLocationRoutePart;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class RoutePartDeserializer implements JsonDeserializer<RoutePart> {
    @Override
    public RoutePart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            // Only the text before the first colon is compared, so
            // "TrainRoutePart:#Some.Namespace" gives "TrainRoutePart". A missing "__type" makes
            // get return null and throw here, which ends in null.
            String type = jsonObject.get("__type")
                    .getAsString()
                    .split(":")[0];

            if (type.equals("PedestrianBikeRoutePart")) {
                return context.deserialize(json, PedestrianBikeRoutePart.class);
            }
            if (type.equals("BusTramRoutePart")) {
                return context.deserialize(json, BusTramRoutePart.class);
            }
            // Comparisons are case-sensitive, so this branch needs the lowercase "p" exactly as
            // written.
            if (type.equals("CarRoutepart")) {
                return context.deserialize(json, CarRoutepart.class);
            }
            if (type.equals("ViaLocationRoutePart")) {
                return context.deserialize(json, ViaLocationRoutePart.class);
            }
            if (type.equals("TrainRoutePart")) {
                return context.deserialize(json, TrainRoutePart.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached for an unmatched type or a caught exception, so callers receive null
        // rather than an error.
        return null;
    }
}
