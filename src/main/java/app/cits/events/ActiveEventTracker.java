/*
 * Tracks one current CITS event and sends event confirmations through the request manager of an
 * optional CITSService. Emergency-vehicle handling picks an event, confirms it when it differs
 * from the stored one and stores it in currentEvent2, while clearEvent and hideEvent reset that
 * field. Report handling matches an incident or traffic-jam report against the service's actual
 * events, or an event against a list of reports, and confirms the matched event without touching
 * currentEvent2. Every path that needs the service does nothing while the service field is null,
 * so it must be assigned before any request or confirmation can go out.
 */
package app.cits.events;

import android.content.Context;
import android.location.Location;

import app.report.util.ReportExtensionsKt;
import app.util.singleton.SingletonHolder;

import landeto.cits.sdk.core.manager.CITSEventManager;
import landeto.cits.sdk.core.manager.CITSRequestManager;
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.service.CITSService;
import landeto.cits.sdk.core.utils.DateHelper;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class ActiveEventTracker {
    /**
     * Last event chosen by handleEmergencyVehicle; null means none, which is also the state after
     * clearEvent or hideEvent.
     */
    public BaseEvent currentEvent2;
    /**
     * Null until assigned from outside; requestParkingsAt, confirmEvent and the event lookups
     * quietly do nothing while it is null.
     */
    public CITSService service;

    public static final Companion Companion = new Companion(null);
    /** The same holder under the name some callers use. */
    public static final Companion currentEvent = Companion;

    /**
     * Holder built around LocationTrackerFactory.INSTANCE; the static getInstance below goes
     * through it.
     */
    public static final class Companion extends SingletonHolder<ActiveEventTracker> {
        public Companion(DefaultConstructorMarker marker) {
            super(LocationTrackerFactory.INSTANCE);
        }
    }

    /**
     * Neither argument is stored; the object's state is only the two public fields.
     */
    public ActiveEventTracker(Context context, DefaultConstructorMarker marker) {
    }

    public static ActiveEventTracker getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final BaseEvent getCurrentEvent() {
        return this.currentEvent2;
    }

    public final void setCurrentEvent(BaseEvent event) {
        this.currentEvent2 = event;
    }

    /** Same as clearEvent: the current event is dropped. */
    public static void hideEvent(ActiveEventTracker activeEventTracker, BaseEvent baseEvent, int mask) {
        clearEvent(activeEventTracker, baseEvent, mask);
    }

    /**
     * Sends a parking request near the location under a fresh random UUID string as its request
     * id, so separate calls never share an id; the two false flags are passed as they stand.
     */
    public final void requestParkingsAt(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        CITSRequestManager request = null;
        CITSService citsService = this.service;
        if (citsService != null) {
            request = citsService.getRequestManager();
        }
        if (request != null) {
            String requestId = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(requestId, "UUID.randomUUID().toString()");
            request.requestParkingsNear(location, requestId, false, false);
        }
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, the vehicle argument is replaced by null,
     * so the lookup falls back to the actual events.
     */
    public static void handleEmergencyVehicleWithDefaults(ActiveEventTracker activeEventTracker, IncomingEmergencyVehicle incomingEmergencyVehicle, int mask) {
        if ((mask & 1) != 0) {
            incomingEmergencyVehicle = null;
        }
        activeEventTracker.handleEmergencyVehicle(incomingEmergencyVehicle);
    }

    public final void handleEmergencyVehicle(IncomingEmergencyVehicle incomingEmergencyVehicle) {
        if (incomingEmergencyVehicle == null) {
            // Without a vehicle, look up the first emergency-vehicle event among the actual events
            BaseEvent baseEvent = null;
            CITSService citsService = this.service;
            if (citsService != null) {
                CITSEventManager eventManager = citsService.getEventManager();
                if (eventManager != null) {
                    Iterable actualEvents = eventManager.getActualEvents();
                    if (actualEvents != null) {
                        for (Object next : actualEvents) {
                            if (ReportExtensionsKt.isIncomingEmergencyVehicle((BaseEvent) next)) {
                                baseEvent = (BaseEvent) next;
                                break;
                            }
                        }
                    }
                }
            }
            // A confirmation goes out only for a found event that differs from the stored one:
            // with A stored and A found nothing is sent, with B found B is confirmed, and with
            // nothing found nothing is sent.
            BaseEvent current = this.currentEvent2;
            if ((current == null || !Intrinsics.areEqual(current, baseEvent)) && baseEvent != null) {
                confirmEvent(baseEvent);
            }
            // Stored even when null, so finding no emergency event among the actual events clears
            // the current one.
            this.currentEvent2 = baseEvent;
        } else if (ReportExtensionsKt.isIncomingEmergencyVehicle(incomingEmergencyVehicle)) {
            // A given vehicle that fails the emergency check skips this branch entirely and leaves
            // currentEvent2 unchanged.
            BaseEvent current = this.currentEvent2;
            if (current == null || !Intrinsics.areEqual(current, incomingEmergencyVehicle)) {
                confirmEvent((BaseEvent) incomingEmergencyVehicle);
            }
            // This branch only runs with a non-null vehicle, so unlike the lookup branch it never
            // clears the stored event.
            this.currentEvent2 = incomingEmergencyVehicle;
        }
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, baseEvent becomes null. The ID comparison
     * result is discarded, so the outcome is the same for any event.
     */
    public static void clearEvent(ActiveEventTracker activeEventTracker, BaseEvent baseEvent, int mask) {
        if ((mask & 1) != 0) {
            baseEvent = null;
        }
        if (baseEvent != null) {
            BaseEvent current = activeEventTracker.currentEvent2;
            if (current != null) {
                Intrinsics.areEqual(current.eventID, baseEvent.eventID);
            }
        }
        // The current event is reset in every case
        activeEventTracker.currentEvent2 = null;
    }

    /**
     * Confirms the first actual event whose kind matches the report. Accident and alrarex
     * incidents match accident events, and traffic jams match congestion events. Other report
     * kinds send nothing.
     */
    public final void handleReport(BaseReport baseReport) {
        Intrinsics.checkParameterIsNotNull(baseReport, "report");
        // Other report kinds return without a lookup; an Incident of another type passes this
        // check but matches no event in the loop, so nothing is sent.
        if (baseReport.isIncident() || baseReport.isTrafficJam()) {
            CITSEventManager eventManager;
            Iterable actualEvents;
            CITSService citsService = this.service;
            BaseEvent baseEvent = null;
            // A null service, event manager or event list skips the scan and leaves baseEvent
            // null, so nothing is confirmed.
            if (!(citsService == null || (eventManager = citsService.getEventManager()) == null || (actualEvents = eventManager.getActualEvents()) == null)) {
                Iterator it = actualEvents.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BaseEvent baseEvent2 = (BaseEvent) it.next();
                    // For each event the accident test runs first; the scan stops at the first
                    // event of the matching kind, so later matching events are never confirmed.
                    if ((baseReport instanceof Incident) && (((Incident) baseReport).getType() == Incident.IncidentType.ACCIDENT || ((Incident) baseReport).getType() == Incident.IncidentType.ALRAREX) && ReportExtensionsKt.isAccidentEvent(baseEvent2)) {
                        baseEvent = baseEvent2;
                        break;
                    } else if ((baseReport instanceof TrafficJam) && ReportExtensionsKt.isTrafficCongestion(baseEvent2)) {
                        baseEvent = baseEvent2;
                        break;
                    }
                }
            }
            // Confirmation only; currentEvent2 keeps its value.
            if (baseEvent != null) {
                confirmEvent(baseEvent);
            }
        }
    }

    public final void handleEventWithReports(BaseEvent baseEvent, List<? extends BaseReport> list) {
        Intrinsics.checkParameterIsNotNull(baseEvent, "event");
        Intrinsics.checkParameterIsNotNull(list, "allActiveReports");
        // Events that are neither accident nor congestion send nothing; an event passing both
        // tests is decided by the accident branch alone.
        if (ReportExtensionsKt.isAccidentEvent(baseEvent) || ReportExtensionsKt.isTrafficCongestion(baseEvent)) {
            BaseReport baseReport = null;
            // Only the existence of a matching report matters: the report found is not passed on,
            // and an empty list means no confirmation.
            if (ReportExtensionsKt.isAccidentEvent(baseEvent)) {
                Iterator<? extends BaseReport> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BaseReport candidate = it.next();
                    boolean isAccident = candidate instanceof Incident
                            && (((Incident) candidate).getType() == Incident.IncidentType.ACCIDENT
                            || ((Incident) candidate).getType() == Incident.IncidentType.ALRAREX);
                    if (isAccident) {
                        baseReport = candidate;
                        break;
                    }
                }
            } else if (ReportExtensionsKt.isTrafficCongestion(baseEvent)) {
                // Any TrafficJam in the list is enough for a congestion event.
                Iterator<? extends BaseReport> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BaseReport candidate = it.next();
                    if (candidate instanceof TrafficJam) {
                        baseReport = candidate;
                        break;
                    }
                }
            }
            if (baseReport != null) {
                // The event itself is confirmed, not the report that matched it.
                confirmEvent(baseEvent);
            }
        }
    }

    /**
     * Sends the event's ID, the current UTC timestamp from DateHelper and the event's version;
     * does nothing when the service or its request manager is null and never changes
     * currentEvent2.
     */
    public final void confirmEvent(BaseEvent baseEvent) {
        CITSRequestManager request;
        CITSService citsService = this.service;
        if (citsService != null) {
            request = citsService.getRequestManager();
        } else {
            request = null;
        }
        if (request != null) {
            String eventId = baseEvent.eventID;
            Intrinsics.checkExpressionValueIsNotNull(eventId, "baseEvent.eventID");
            request.sendEventConfirmation(eventId, DateHelper.INSTANCE.getTimestampUTC(), baseEvent.version);
        }
    }
}
