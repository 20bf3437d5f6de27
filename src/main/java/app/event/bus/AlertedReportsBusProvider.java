/*
 * Function0 that builds the event bus named BusAlertedReports. AlertEventBuses passes its
 * singleton to Kotlin's lazy, so invoke runs at most once for that delegate.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlertedReportsBusProvider extends Lambda implements Function0 {

    public static final AlertedReportsBusProvider INSTANCE = new AlertedReportsBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("BusAlertedReports", 0);
    }

    public AlertedReportsBusProvider() {
        super(0);
    }
}
