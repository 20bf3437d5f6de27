/*
 * Gives every report parser index-based readers over org.json arrays. A JSON null and an index
 * past the end both read as missing and produce null or the supplied default. The other helpers
 * find the device-language array among an entry's trailing elements and decode a few HTML
 * entities.
 */
package app.datamanager.parser.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Helpers for default value extraction from the json array format.
 */
public abstract class JsonParserBase<T> {
    public Double getDoubleOrNull(JSONArray values, int index) throws JSONException {
        // A numeric string such as "12.5" is accepted; a non-numeric value throws JSONException.
        return !values.isNull(index) ? values.getDouble(index) : null;
    }

    public Boolean getIntBoolean(JSONArray values, int index) throws JSONException {
        // Only a value of exactly 1 is true; a missing value or 2 gives false.
        return !values.isNull(index) ? getInteger(values, index) == 1 : false;
    }

    public Integer getInteger(JSONArray values, int index) throws JSONException {
        return !values.isNull(index) ? values.getInt(index) : null;
    }

    public JSONArray getJsonArrayOrNull(JSONArray values, int index) throws JSONException {
        return !values.isNull(index) ? values.getJSONArray(index) : null;
    }

    public String getStringOrNull(JSONArray values, int index) throws JSONException {
        return !values.isNull(index) ? values.getString(index) : null;
    }

    /**
     * Returns an empty list, never null, when the slot is missing. An element that cannot be read
     * as a string is stored in its integer form.
     */
    public List<String> getStringList(JSONArray values, int index) throws JSONException {
        final List<String> list = new ArrayList<>();
        if (!values.isNull(index)) {
            final JSONArray stringArray = getJsonArrayOrNull(values, index);
            if (stringArray != null) {
                for (int i = 0; i < stringArray.length(); i++) {
                    try {
                        list.add(getStringOrNull(stringArray, i));
                    } catch (JSONException e) {
                        list.add("" + getInteger(stringArray, i));
                    }
                }
            }
        }
        return list;
    }

    public Float getFloatOrDefault(JSONArray values, int index, Float defaultValue) throws JSONException {
        if (!values.isNull(index)) {
            // A present value is narrowed to float. The default may itself be null.
            return getDoubleOrNull(values, index).floatValue();
        }
        return defaultValue;
    }

    /**
     * Returns the first array from index 2 whose first string equals the device language, ignoring
     * case. With language "de", [..., ["en", ...], ["DE", ...]] yields the second. A non-null
     * element at index 2 or later that is not an array throws JSONException.
     */
    public JSONArray findLocalizedArray(JSONArray array) throws JSONException {
        for (int i = 2; i < array.length(); i++) {
            final JSONArray localizedStrings = getJsonArrayOrNull(array, i);
            if (localizedStrings != null) {
                String languageCode = getStringOrNull(localizedStrings, 0);
                if (!TextUtils.isEmpty(languageCode) && languageCode.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                    return localizedStrings;
                }
            }
        }
        return null;
    }

    public String unescapeHtml(String input) {
        // Only these five entities are decoded; any other, such as &nbsp;, stays as written.
        if (input != null) {
            // &amp; is replaced first, so "&amp;lt;" ends up as "<".
            return input
                    .replace("&amp;", "&")
                    .replace("&gt;", ">")
                    .replace("&lt;", "<")
                    .replace("&quot;", "\"")
                    .replace("&#39;", "'");
        } else {
            // Null passes through unchanged.
            return input;
        }
    }

}
