package be.landeto.commons.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WCFDateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {

	public WCFDateDeserializer() {
	}

	public Date deserialize(final JsonElement element, final java.lang.reflect.Type type, final JsonDeserializationContext jContext) {
		try {
			// Group 2 captures the millisecond value and the optional "+..." suffix is matched
			// separately, so "/Date(1500000000000+0100)/" becomes "1500000000000" and the offset
			// is dropped.
			final Pattern dateRegexPattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
			final Matcher matcher = dateRegexPattern.matcher(element.getAsString());
			// Text outside the match is kept, so input not in this format reaches parseLong
			// unchanged and fails there, giving null.
			final String strResult = matcher.replaceAll("$2");
			final long fullTime = Long.parseLong(strResult);
			return new Date(fullTime);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Gson invokes this call-back method during serialization when it encounters a field of the specified type.
	 * <p/>
	 * <p>In the implementation of this call-back method, you should consider invoking
	 * {@link JsonSerializationContext#serialize(Object, Type)} method to create JsonElements for any
	 * non-trivial field of the {@code src} object. However, you should never invoke it on the
	 * {@code src} object itself since that will cause an infinite loop (Gson will call your
	 * call-back method again).</p>
	 *
	 * @param src       the object that needs to be converted to Json.
	 * @param typeOfSrc the actual type (fully genericized version) of the source object.
	 * @return a JsonElement corresponding to the specified object.
	 */
	@Override
	public JsonElement serialize(final Date src, final Type typeOfSrc, final JsonSerializationContext context) {
		// A null date serializes to a Java null rather than a JSON value.
		JsonElement result = null;
		if (src != null) {
			// Written without an offset, which the deserializer pattern accepts because the suffix
			// group is optional.
			final String response = "/Date(" + src.getTime() + ")/";
			result = new JsonPrimitive(response);
		}

		return result;
	}
}
