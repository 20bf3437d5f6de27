/*
 * Carries a monitoring use case, event and alert into a background task. MonitoringReporter.report
 * hands an instance to AsyncKt.doAsync, which later calls invoke with the reporter as receiver.
 * invoke then finds the ActiveEventTracker for the stored context and forwards the three values to
 * its CITS request manager.
 */
package app.cits.monitoring;

import android.content.Context;

import app.cits.events.ActiveEventTracker;

import landeto.cits.sdk.core.manager.CITSRequestManager;
import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;
import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendMonitoringAction extends Lambda implements Function1 {
    public final MonitoringAlert alert;
    public final Context context;
    public final MonitoringEvent event;
    public final UseCase useCase;

    public SendMonitoringAction(Context context, UseCase useCase, MonitoringEvent event, MonitoringAlert alert) {
        super(1);
        this.context = context;
        this.useCase = useCase;
        this.event = event;
        this.alert = alert;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            ActiveEventTracker activeEvents = ActiveEventTracker.Companion.getInstance(this.context);
            CITSService citsService = activeEvents.service;
            // If no service is attached, or it has no request manager, the report is dropped
            // without error and Unit is still returned.
            CITSRequestManager requestManager = citsService == null ? null : citsService.getRequestManager();
            if (requestManager != null) {
                requestManager.sendEventMonitoringAndEvaluation(this.useCase, this.event, this.alert);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
