/*
 * Removes one event's ID from the manager's set of express-lane event IDs and then publishes on
 * the express-lane bus whether any IDs remain. The manager, event and user position are captured
 * at construction and only read when the task runs.
 */
package app.cits.events;

import android.location.Location;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import app.config.contract.AppUtils;
import event.bus.EventBusSubscriber;

public final class EventDeleteTask implements Runnable {
    public final CitsBaseEventManager manager;
    public final BaseEvent event;
    public final Location location;

    public final void run() {
        // The logged expressLaneOpen flag is read before the removal, so it shows the state prior
        // to this deletion.
        CitsBaseEventManager.Companion.logMessage(CitsBaseEventManager.companion, "[CITS] [DELETE-EVENT] ExpressLaneOpen deleted (false) [eventId " + this.event.eventID + "] [user position " + this.location + "] [expressLaneOpen " + !CitsBaseEventManager.getExpressLaneEventIds(this.manager).isEmpty());
        CitsBaseEventManager.getExpressLaneEventIds(this.manager).remove(this.event.eventID);
        EventBusSubscriber busExpressLaneOpenBus = AppUtils.Helpers.getExpressLaneOpenBus();
        // Example: with IDs {a, b} and event a, the bus receives true; with only {a}, it receives
        // false. An ID not in the set leaves it unchanged.
        Boolean expressLaneOpen = !CitsBaseEventManager.getExpressLaneEventIds(this.manager).isEmpty();
        busExpressLaneOpenBus.subject.onNext(expressLaneOpen);
    }

    public EventDeleteTask(CitsBaseEventManager citsBaseEventManager, BaseEvent baseEvent, Location location2) {
        this.manager = citsBaseEventManager;
        this.event = baseEvent;
        this.location = location2;
    }
}
