package app.cits.monitoring;

import android.content.Context;
import android.location.Location;

import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.config.flavor.LogCategory;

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

    /** Records in the app log that the maximum speed changed, and where. */
    public static void reportMaxSpeedWithLocation(Context context, Location location) {
        AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider(), LogCategory.DEFAULT).info("[Monitoring] Max speed changed at " + AppUtils.Helpers.toDebugString(location));
    }

    public final void report(Context context, UseCase useCase, MonitoringEvent event, MonitoringAlert alert) {
        AsyncKt.doAsync(this, null, new SendMonitoringAction(context, useCase, event, alert));
    }
}
