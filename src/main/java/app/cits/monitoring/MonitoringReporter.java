package app.cits.monitoring;

import android.content.Context;

import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;

import org.jetbrains.anko.AsyncKt;

/**
 * Single shared reporter; report passes the send action to AsyncKt.doAsync with this reporter as the
 * receiver.
 */
public final class MonitoringReporter {
    public static final MonitoringReporter instance = new MonitoringReporter();
    public static final MonitoringReporter INSTANCE = instance;

    public final void report(Context context, UseCase useCase, MonitoringEvent event, MonitoringAlert alert) {
        AsyncKt.doAsync(this, null, new SendMonitoringAction(context, useCase, event, alert));
    }
}
