/*
 * Classifies incoming JSON messages by their "type" and related keys and extracts parsed events,
 * mostly by delegating to ObjectParserHelper. The predicates written here return false instead of
 * throwing when a key is missing or a value cannot be read. The event getters return null on any
 * failure, so callers can run a message through the checks in turn. toBase64 serialises a message
 * as UTF-8 and Base64-encodes it.
 */
package landeto.cits.sdk.core.extensions;

import android.util.Base64;

import landeto.cits.sdk.core.model.enums.OBUProxyMessageType;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent;
import landeto.cits.sdk.core.utils.ObjectParserHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class Message_ExtensionsKt {

    public static final boolean isRegistrationDone(JSONObject json) {
        boolean registered;
        try {
            // Both keys must exist, "type" must be DeviceRegistrationReply and "registered" must
            // be true. So {"type":"DeviceRegistrationReply","registered":false} gives false.
            if(!json.has("registered") || !json.has("type"))
                return false;
            if("DeviceRegistrationReply".equals(json.getString("type"))) {
                // org.json getBoolean also accepts the strings "true" and "false". Any other value
                // throws JSONException, which is printed and treated as not registered.
                if(json.getBoolean("registered")) {
                    registered = true;
                } else {
                    registered = false;
                }
                if(registered) {
                    return true;
                }
            }
            return false;
        } catch(JSONException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static final boolean isErrorEvent(JSONObject json) {
        return ObjectParserHelper.isCurrentType(json, "ErrorType");
    }

    public static final boolean isTimestamp(JSONObject json) {
        boolean hasTimestamp = false;
        try {
            // True when the key exists and getString succeeds; a JSONException from getString is
            // printed and gives false.
            if(json.has("timestamp") && json.getString("timestamp") != null)
                hasTimestamp = true;

            return hasTimestamp;
        } catch(JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static final boolean isTLCPriorityResponse(JSONObject json) {
        try {
            boolean matches = false;
            // Putting the literal first keeps equals null-safe, and a message without "type" never
            // matches.
            if(json.has("type") && "TLC-Priority-Response-Type".equals(json.getString("type")))
                matches = true;

            return matches;
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static final boolean isHealthCheckResponse(JSONObject json) {
        boolean matches = false;
        try {
            // The "status" key must be present, but its value is not inspected here.
            if(json.has("status") && json.has("type") && "HealthCheckResponse".equals(json.getString("type")))
                matches = true;
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return matches;
    }

    public static final boolean isCITSEvent(JSONObject json) {
        return ObjectParserHelper.isEvent(json);
    }

    public static final boolean isSyncRequest(JSONObject json) {

        // Uses a different ObjectParserHelper check than isEventSyncRequest, which matches the
        // type name EventSyncListRequest through isCurrentType.
        return ObjectParserHelper.isServerEventSyncListRequest(json);
    }

    public static final boolean shouldResetCustomGPSInterval(JSONObject json) {

        return ObjectParserHelper.isCurrentType(json, "ResetPositionRate");
    }

    public static final boolean isPingRequest(JSONObject json) {
        return ObjectParserHelper.isCurrentType(json, "Ping");
    }

    public static final boolean isEventSyncRequest(JSONObject json) {
        return ObjectParserHelper.isCurrentType(json, "EventSyncListRequest");
    }

    public static final boolean isEventDeletion(JSONObject json) {
        return ObjectParserHelper.isCurrentType(json, "EventDeletion");
    }

    public static final boolean isCustomGPSInterval(JSONObject json) {
        return ObjectParserHelper.isCurrentType(json, "PositionRate");
    }
    //region OBU specific extensions

    public static final boolean isOBUHelloResponse(JSONObject json) {
        // Each OBU check passes one OBUProxyMessageType constant's type string to isOBUType, so a
        // new OBU message type needs both a constant there and a predicate here.
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.HELLO.getType());
    }

    public static final boolean isOBUTypeGPS(JSONObject json) {
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.GPS.getType());
    }

    public static final boolean isOBUTypeCITS(JSONObject json) {
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.CITS.getType());
    }

    public static final boolean isOBUTypeFleetMetadata(JSONObject json) {
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.FLEET_META.getType());
    }

    public static final boolean isOBUTypeFleetDispatchMessage(JSONObject json) {
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.FLEET_MESSAGE.getType());
    }
    public static final boolean isOBUTypeEcho(JSONObject json) {
        return ObjectParserHelper.isOBUType(json, OBUProxyMessageType.ECHO.getType());
    }
    // endregion OBU specific extensions

    public static final BaseEvent getGeneralEvent(JSONObject json) {
        // Any exception from parsing, checked or not, is printed and turned into null. A null
        // result may therefore mean an unparsable message or a null returned by the helper itself.
        try {
            return ObjectParserHelper.getGeneralEvent(json);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final BaseParkingEvent getParkingEvent(JSONObject json) {
        try {
            return ObjectParserHelper.getParkingEvent(json);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static final String toBase64(JSONObject json) {
        byte[] data = null;

        try {
            String s = json.toString();

            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, data would stay null when passed to the encoder.
            data = s.getBytes("UTF-8");
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT inserts a line break every 76 output characters and ends with a newline.
        // For example, {} encodes to e30= followed by a newline, so callers comparing strings must
        // allow for it.
        String o = Base64.encodeToString(data, Base64.DEFAULT);

        return o;
    }
}
