/*
 * Handles fleet traffic arriving over the WebSocket. handleFleetDispatchMessage parses a dispatch
 * message with Gson, sends a receipt tagged with sessionId back through the CITSWebSocketManager,
 * and then passes the message to the listener. handleFleetMetadataResponse reports a metadata
 * update result to a one-shot callback and clears it afterwards. Dates in dispatch messages go
 * through parseDispatchDate, which trims fractional seconds to milliseconds before parsing.
 */
package landeto.cits.sdk.core.manager;

import landeto.cits.sdk.core.http.CITSWebSocketManager;
import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.interfaces.FleetDispatchMessageListener;
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType;
import landeto.cits.sdk.core.model.request.FleetDispatchMessageReceived;
import landeto.cits.sdk.core.model.response.fleet.FleetDispatchMessage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class FleetMessageManager {
   public final CITSWebSocketManager webSocketManager;
   /**
    * Sent with every receipt; it stays null until setSessionId is called.
    */
   public String sessionId;
   public FleetDispatchMessageListener fleetDispatchMessageListener;
   /**
    * One-shot: cleared after a metadata response has been handled, so it must be set again before
    * the next update.
    */
   public Function1<? super Boolean, Unit> fleetMetadataUpdateCallback;
   public final Gson gson;
   public static final String TAG = "FleetMessageManager";
   public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
   public static final FleetMessageManager.Companion Companion = new FleetMessageManager.Companion();

   /**
    * Builds the receipt from the message id and the current sessionId, and sends it as a
    * FLEET_MESSAGE.
    */
   private final void sendMessageReceivedReponse(String messageId) {
      FleetDispatchMessageReceived.Companion companion = FleetDispatchMessageReceived.Companion;
      String sessionId = this.sessionId;
      JSONObject receivedMessage = companion.getJSONObject(messageId, sessionId);
      this.webSocketManager.sendMessage(receivedMessage, OBUProxyMessageType.FLEET_MESSAGE);
   }

   public final void handleFleetMetadataResponse(JSONObject message) {
      try {
         // The labelled block lets both branches fall through to the reset of the callback below.
         response: {
            if (message.has("success")) {
               // org.json getBoolean also accepts the strings "true" and "false"; any other value
               // throws JSONException.
               boolean success = message.getBoolean("success");
               CITSLogger.Companion.logInfo("FleetMessageManager", "Fleet metadata response received, update success status: " + success);
               Function1<? super Boolean, Unit> callback = this.fleetMetadataUpdateCallback;
               if (callback != null) {
                  callback.invoke(success);
               }
               break response;
            }

            // A response without "success" counts as a failed update, and the callback gets false.
            CITSLogger.Companion.logError("FleetMessageManager", "Error, could not get `success` status from metadata response");
            Function1<? super Boolean, Unit> callback = this.fleetMetadataUpdateCallback;
            if (callback != null) {
               callback.invoke(false);
            }
         }

         this.fleetMetadataUpdateCallback = null;
      } catch (JSONException e) {
         // A JSONException is rethrown unchecked, which skips clearing the callback.
         throw rethrow(e);
      }
   }

   public final void handleFleetDispatchMessage(String message) {
      try {
         FleetDispatchMessage newMessage = this.gson.fromJson(message, FleetDispatchMessage.class);
         CITSLogger.Companion.logInfo("FleetMessageManager", "Fleet dispatch message received: " + newMessage.getId() + ", ts: " + newMessage.getTimestamp());
         // The receipt is sent before the listener runs, so it goes out even if no listener is
         // set.
         this.sendMessageReceivedReponse(newMessage.getId());
         FleetDispatchMessageListener listener = this.fleetDispatchMessageListener;
         if (listener != null) {
            listener.onMessageReceived(newMessage);
         }
      } catch (JsonSyntaxException ex) {
         // A message that cannot be parsed is logged and dropped, and no receipt is sent for it.
         CITSLogger.Companion.logError("FleetMessageManager", "Error parsing dispatch message from json " + ex.getMessage() + ']');
      }
   }

   public final String getSessionId() {
      return this.sessionId;
   }

   public final void setSessionId(String sessionId) {
      this.sessionId = sessionId;
   }

   public final FleetDispatchMessageListener getFleetDispatchMessageListener() {
      return this.fleetDispatchMessageListener;
   }

   public final void setFleetDispatchMessageListener(FleetDispatchMessageListener fleetDispatchMessageListener) {
      this.fleetDispatchMessageListener = fleetDispatchMessageListener;
   }

   public final Function1<Boolean, Unit> getFleetMetadataUpdateCallback() {
      return (Function1<Boolean, Unit>) this.fleetMetadataUpdateCallback;
   }

   public final void setFleetMetadataUpdateCallback(Function1<? super Boolean, Unit> fleetMetadataUpdateCallback) {
      this.fleetMetadataUpdateCallback = fleetMetadataUpdateCallback;
   }

   public final void destroy() {
      this.fleetDispatchMessageListener = null;
      this.fleetMetadataUpdateCallback = null;
   }

   public FleetMessageManager(CITSWebSocketManager webSocketManager) {
      this.webSocketManager = webSocketManager;
      // Dispatch dates carry seven fractional digits, so Date values are routed to
      // parseDispatchDate.
      this.gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ").registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
         public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseDispatchDate(json);
         }
      }).create();
   }

   // Keeps only the millisecond digits of the fraction before parsing
   private static Date parseDispatchDate(JsonElement json) {
      try {
         // A new SimpleDateFormat is made on each call because the class is not thread-safe.
         // Trimming is needed because SimpleDateFormat reads every S digit as a millisecond count.
         // With trimming, ".1234567+0000" becomes ".123+0000" and is read as 123 ms.
         return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(json.getAsString().replaceFirst("(\\.\\d{3})\\d+", "$1"));
      } catch (ParseException e) {
         // Fallback when the trimmed text does not match: a separate Gson is tried with the full
         // seven-digit DATE_FORMAT.
         return new GsonBuilder().setDateFormat(DATE_FORMAT).create().fromJson(json, Date.class);
      }
   }

   // Rethrows a checked exception unchanged without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Callers write "throw rethrow(e)", so the compiler sees a throw; this method never returns
      // normally.
      throw (T) thrown;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
