/*
 * Connects the CITS event manager callbacks to the app's alert notifier and to the owning
 * BaseCitsService. Report callbacks and the event check go through the AlertNotifier obtained by
 * casting ConfigAccess.getAnalyticsConfig(), using the context held by the CitsBaseEventManager
 * base. Incoming events are passed on to the service's CITS manager. The feature flags take their
 * answer from the provider, and two of them also from the app variant. Each object parameter is
 * checked on entry, and a null makes the call throw before any work is done.
 */
package app.cits.service;

import android.content.Context;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.cits.events.CitsBaseEventManager;
import app.config2.ConfigAccess;
import app.event.bus.AlertedReport;
import app.report.util.ReportExtensionsKt;
import eltemex.AlertNotifier;
import app.misc.AppVariant;
import app.parking.cits.CitsParkingService;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class CitsEventHandler extends CitsBaseEventManager {
    /**
     * Source of the feature flags and the CITS manager; it is set once in the constructor.
     */
    public final BaseCitsService provider;

    public CitsEventHandler(BaseCitsService baseCitsService, Context context) {
        super(context);
        this.provider = baseCitsService;
    }

    @Override
    public boolean containsEvent(String eventId) {
        // Result is false when some active alert's report geohash equals eventId and true
        // otherwise; the early return for an empty list gives the same answer the loop would.
        if (eventId != null) {
            AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
            Context context = this.context;
            List<AlertedReport> alerts = nCtx.getActiveAlerts(context);
            if (alerts instanceof Collection && alerts.isEmpty()) {
                return true;
            }
            for (AlertedReport alert : alerts) {
                if (Intrinsics.areEqual(alert.report.getGeoHash(), eventId)) {
                    return false;
                }
            }
            return true;
        }
        // A null argument makes checkNotNullParameter throw with the parameter name, so the throw
        // null after it is not reached; the other report and event methods end the same way.
        Intrinsics.checkNotNullParameter(null, "eventId");
        throw null;
    }

    @Override
    public void deleteReport(BaseReport baseReport) {
        if (baseReport != null) {
            // When the service is not allowed, nothing is shown, but the call still returns
            // normally.
            if (this.provider.isServiceAllowed()) {
                AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
                Context context = this.context;
                // Passes false as the flag, where addReport passes true for the same call.
                nCtx.showAlert(context, baseReport, false);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "baseReport");
        throw null;
    }

    @Override
    public void publishItem(BaseEvent baseEvent) {
        if (baseEvent != null) {
            // Emergency-vehicle events skip the alert list and go straight to the manager in their
            // converted form.
            if (ReportExtensionsKt.isIncomingEmergencyVehicle(baseEvent)) {
                BaseCitsService.getCitsManager(this.provider).handleEmergencyVehicle(ReportExtensionsKt.asIncomingEmergencyVehicle(baseEvent));
            } else {
                AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
                Context context = this.context;
                List<AlertedReport> alerts = nCtx.getActiveAlerts(context);
                // Keeps only the report of each active alert, in list order, so the manager
                // receives plain reports rather than their alert wrappers.
                Collection reports = new ArrayList<>();
                for (AlertedReport alert : alerts) {
                    reports.add(alert.report);
                }
                BaseCitsService.getCitsManager(this.provider).handleEventWithReports(baseEvent, (List) reports);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "eventToConfirm");
        throw null;
    }

    @Override
    public boolean isExpressLaneEnabled() {
        return this.provider.isParkingEnabled();
    }

    @Override
    public boolean isSpeedAdviceEnabled() {
        // Reads the flag from the provider as a CitsParkingService; any other BaseCitsService
        // gives false.
        return this.provider instanceof CitsParkingService && ((CitsParkingService) this.provider).isEnabled() && (AppVariant.isCitsInternalFlavor() || AppVariant.isTruckFlavor());
    }

    @Override
    public boolean isBridgeClosedEnabled() {
        // Uses the same three conditions as isSpeedAdviceEnabled, so for the same provider state
        // both flags agree.
        return this.provider instanceof CitsParkingService && ((CitsParkingService) this.provider).isEnabled() && (AppVariant.isCitsInternalFlavor() || AppVariant.isTruckFlavor());
    }

    @Override
    public boolean isTrafficLightEnabled() {
        return this.provider.isBackgroundAllowed();
    }

    @Override
    public boolean isVmsEnabled() {
        return this.provider.isLocationAllowed();
    }

    @Override
    public void addReport(BaseReport baseReport) {
        if (baseReport != null) {
            // Unlike deleteReport, this does not check isServiceAllowed before showing the alert.
            AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
            Context context = this.context;
            nCtx.showAlert(context, baseReport, true);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "baseReport");
        throw null;
    }

    @Override
    public void updateReport(BaseReport baseReport) {
        if (baseReport != null) {
            AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
            Context context = this.context;
            nCtx.removeReport(context, baseReport);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "baseReport");
        throw null;
    }
}
