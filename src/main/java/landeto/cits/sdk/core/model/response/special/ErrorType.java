/*
 * Parses an error event from a JSON message into a BaseEvent. The "errorType" text is mapped to a
 * fixed set of kinds, and the optional "error" text is kept as the message.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorType extends BaseEvent {

    static public final String TYPE = "ErrorType";
    public TypeOfError typeOfError;
    public String errorMessage;

    public ErrorType() {
    }

    public ErrorType(JSONObject obj) throws JSONException {
        this.type = obj.getString("type");
        // A missing "errorType" key throws JSONException. An unrecognised value becomes Unknown
        // instead of failing.
        this.typeOfError = TypeOfError.fromString(obj.getString("errorType"));
        // optString gives an empty string when "error" is absent.
        this.errorMessage = obj.optString( "error");
    }

    public enum TypeOfError {
        ErrorJSONContents("ErrorJSONContents"),
        ErrorFuturePosition("ErrorFuturePosition"),
        ErrorPositionTooOld("ErrorPositionTooOld"),
        ErrorClientUnregistered("ErrorClientUnregistered"),
        ErrorPositionOutOfBounds("ErrorPositionOutOfBounds"),
        Unknown("");

        public String type;

        TypeOfError(String type) {
            this.type = type;
        }

        /**
         * Matching ignores case, so "errorpositiontooold" gives ErrorPositionTooOld. Null or
         * unmatched text falls through to Unknown.
         */
        public static TypeOfError fromString(String type) {
            for (TypeOfError element : TypeOfError.values()) {
                if (element.type.equalsIgnoreCase(type)) {
                    return element;
                }
            }
            return TypeOfError.Unknown;
        }
    }
}
