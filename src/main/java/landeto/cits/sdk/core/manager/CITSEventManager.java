/*
 * Turns incoming JSON messages into event state. analyzeMessage classifies each message and routes
 * it. General events are kept in allEvents, keyed by eventID, and adds, changes, deletions and
 * clears are reported to the CITSEventListener. Parking events are not stored and are only
 * forwarded to the CITSParkingEventListener. Error messages go to the errorEventCallback given at
 * construction, and sync requests are dropped. Either listener may be null, in which case the list
 * is still updated but no one is notified.
 */
package landeto.cits.sdk.core.manager;

import landeto.cits.sdk.core.extensions.Message_ExtensionsKt;
import landeto.cits.sdk.core.interfaces.CITSEventListener;
import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.interfaces.CITSParkingEventListener;
import landeto.cits.sdk.core.model.response.TLCPriority;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.UnknownEvent;
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent;
import landeto.cits.sdk.core.model.response.special.ErrorType;
import landeto.cits.sdk.core.model.response.special.Timestamp;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CITSEventManager {
   public static final String TAG = "EventManager";
   /**
    * Holds at most one entry per eventID, because addEvent replaces a match instead of appending.
    */
   public final ArrayList<BaseEvent> allEvents;
   public CITSEventListener eventListener;
   public CITSParkingEventListener parkingEventListener;
   public final Function1<ErrorType, Unit> errorEventCallback;
   public static final CITSEventManager.Companion Companion = new CITSEventManager.Companion();

   /**
    * Returns true when the eventID was new and the event was appended. Returns false when a stored
    * entry with the same eventID was removed and the new event inserted in its stead. The caller
    * uses this result to choose between onEventAdded and onEventChanged.
    */
   private final boolean addEvent(BaseEvent event) {
      ArrayList<BaseEvent> events = this.allEvents;
      int size = events.size();

      // Looping over a size taken before the loop is fine here, because the loop returns right
      // after it changes the list.
      for(int i = 0; i < size; ++i) {
         if (Intrinsics.areEqual(this.allEvents.get(i).eventID, event.eventID)) {
            this.allEvents.remove(i);
            this.allEvents.add(Math.max(i, this.allEvents.size() - 1), event);
            CITSLogger.Companion.logDebug("EventManager", "Existing event updated: " + event.eventID);
            return false;
         }
      }

      this.allEvents.add(event);
      CITSLogger.Companion.logDebug("EventManager", "New event added: " + event.eventID);
      return true;
   }

   /**
    * An event flagged isDeleted removes the stored entry with its eventID and is never stored
    * itself.
    */
   private final void analyzeBaseEvent(BaseEvent baseEvent) {
      if (baseEvent.isDeleted) {
         String eventID = baseEvent.eventID;
         this.deleteEvent(eventID);
      } else {
         boolean newEvent = this.addEvent(baseEvent);
         CITSEventListener listener = this.eventListener;
         if (listener != null) {
            if (newEvent) {
               listener.onEventAdded(baseEvent);
            } else {
               listener.onEventChanged(baseEvent);
            }
         }
      }

   }

   /**
    * Removes only the first entry with this eventID; an unknown ID changes nothing and triggers no
    * callback.
    */
   private final void deleteEvent(String eventID) {
      int size = this.allEvents.size();

      for(int i = 0; i < size; ++i) {
         if (Intrinsics.areEqual(this.allEvents.get(i).eventID, eventID)) {
            // The listener is called before removal and receives the stored instance, not the
            // message that asked for deletion.
            CITSEventListener listener = this.eventListener;
            if (listener != null) {
               BaseEvent deletedEvent = this.allEvents.get(i);
               listener.onEventDeleted(deletedEvent);
            }

            this.allEvents.remove(i);
            CITSLogger.Companion.logDebug("EventManager", "Event deleted " + eventID);
            // The break stops the loop before the shifted indices and the stale size could be
            // used.
            break;
         }
      }

   }

   /**
    * Expects {"info":{"eventID":...}}. If either key is missing, the JSONException is printed and
    * nothing is deleted.
    */
   private final void analyzeDeleteEvent(JSONObject jsonObject) {
      try {
         String eventID = jsonObject.getJSONObject("info").getString("eventID");
         this.deleteEvent(eventID);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   /**
    * Messages no other branch recognises are still stored, wrapped as UnknownEvent.
    */
   private final void addUnknownEvent(JSONObject jsonObject) {
      BaseEvent baseEvent = new UnknownEvent(jsonObject);
      this.analyzeBaseEvent(baseEvent);
   }

   private final void analyzeTimestamp(JSONObject jsonObject) {
      BaseEvent baseEvent = new Timestamp(jsonObject);
      this.analyzeBaseEvent(baseEvent);
   }

   private final void analyzeBaseParkingEvent(BaseParkingEvent baseEvent) {
      CITSParkingEventListener listener = this.parkingEventListener;
      if (listener != null) {
         listener.onParkingEventAdded(baseEvent);
      }

   }

   /**
    * Error events are never stored; each parsed one goes only to the constructor's callback.
    */
   private final void analyzeErrorEvent(JSONObject jsonObject) {
      try {
         ErrorType errorEvent = new ErrorType(jsonObject);
         this.errorEventCallback.invoke(errorEvent);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   /**
    * Catches any exception from building the TLCPriority, so a malformed response is logged and
    * skipped.
    */
   private final void analyzeTLCPriorityResponse(JSONObject jsonObject) {
      try {
         BaseEvent baseEvent = new TLCPriority(jsonObject);
         this.analyzeBaseEvent(baseEvent);
      } catch (Exception e) {
         CITSLogger.Companion.logError("EventManager", "Error analyzing TLC priority: " + e);
      }

   }

   /**
    * The checks run in a fixed order and the first match wins. TLC priority, timestamp, deletion
    * and error are tested before the sync-request filter. Parsing is then tried as a parking
    * event, next as a general event, and last the message falls back to UnknownEvent.
    */
   public final void analyzeMessage(JSONObject jsonMessage) {
      if (Message_ExtensionsKt.isTLCPriorityResponse(jsonMessage)) {
         this.analyzeTLCPriorityResponse(jsonMessage);
      } else if (Message_ExtensionsKt.isTimestamp(jsonMessage)) {
         this.analyzeTimestamp(jsonMessage);
      } else if (Message_ExtensionsKt.isEventDeletion(jsonMessage)) {
         this.analyzeDeleteEvent(jsonMessage);
      } else if (Message_ExtensionsKt.isErrorEvent(jsonMessage)) {
         this.analyzeErrorEvent(jsonMessage);
      } else if (!Message_ExtensionsKt.isSyncRequest(jsonMessage)) {
         // A parking event is not added to allEvents, so getActualEvents never returns it.
         BaseParkingEvent parkingEvent = Message_ExtensionsKt.getParkingEvent(jsonMessage);
         if (parkingEvent != null) {
            CITSParkingEventListener listener = this.parkingEventListener;
            if (listener != null) {
               listener.onParkingEventAdded(parkingEvent);
            }
         } else {
            BaseEvent event = Message_ExtensionsKt.getGeneralEvent(jsonMessage);
            if (event != null) {
               this.analyzeBaseEvent(event);
            } else {
               this.addUnknownEvent(jsonMessage);
            }
         }
      }
   }

   /**
    * Empties the list first, then notifies both listeners, so a listener calling getActualEvents
    * sees an empty list.
    */
   public final void clearEvents() {
      this.allEvents.clear();
      CITSEventListener listener = this.eventListener;
      if (listener != null) {
         listener.onDeleteAllEvents();
      }

      CITSParkingEventListener parkingListener = this.parkingEventListener;
      if (parkingListener != null) {
         parkingListener.onDeleteAllParkingEvents();
      }

      CITSLogger.Companion.logDebug("EventManager", "All events cleared");
   }

   /**
    * Returns a new list, so callers can change it without touching allEvents; the event objects
    * themselves are shared.
    */
   public final ArrayList<BaseEvent> getActualEvents() {
      return new ArrayList<>(this.allEvents);
   }

   public final CITSEventListener getEventListener() {
      return this.eventListener;
   }

   public final void setEventListener(CITSEventListener eventListener) {
      this.eventListener = eventListener;
   }

   public final CITSParkingEventListener getParkingEventListener() {
      return this.parkingEventListener;
   }

   public final void setParkingEventListener(CITSParkingEventListener parkingEventListener) {
      this.parkingEventListener = parkingEventListener;
   }

   /**
    * Unlike clearEvents, sends no callbacks; parkingEventListener keeps its current value.
    */
   public final void destroy() {
      this.allEvents.clear();
      this.eventListener = null;
   }

   public CITSEventManager(Function1<? super ErrorType, Unit> errorEventCallback) {
      // The cast only narrows the generic wildcard type; the same function object is kept.
      this.errorEventCallback = (Function1<ErrorType, Unit>) errorEventCallback;
      this.allEvents = new ArrayList<>();
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
