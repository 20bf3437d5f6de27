/*
 * A Gson adapter registered for Boolean values, written as JSON numbers and read back from them.
 */
package app.json.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Converts boolean ints (0 or 1) to booleans and vice versa.
 */
public class BooleanIntAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // Only an int value of exactly 1 reads as true. Values such as 0, 2 or -1 read as false,
        // and getAsInt also parses numeric strings like "1".
        return (json.getAsInt() == 1);
    }

    @Override
    public JsonElement serialize(final Boolean value, final Type typeOfSrc, final JsonSerializationContext context) {
        // true is written as 1 and false as 0, so deserialize restores the same value.
        return new JsonPrimitive((value ? 1 : 0));
    }
}
