/*
 * Gives static access to two lazily created event buses, one for NotificationEvent values and one
 * for collections of AlertedReport. Each getter reads its own Lazy delegate, whose provider builds
 * the bus on the first access. The static block fills busProperties with one reference per bus:
 * index 0 for notifications and 1 for alerted reports, the same indexes the getters use.
 */
package app.event.bus;

import java.util.Collection;
import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class AlertEventBuses {

    public static final KProperty[] busProperties;

    // Property references of the lazily created buses below.
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference0Impl notificationProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AlertEventBuses.class, "fmcore_release"), "BusNotificationEvent",
                "getBusNotificationEvent()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(notificationProperty);
        properties[0] = notificationProperty;
        PropertyReference0Impl alertedReportsProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AlertEventBuses.class, "fmcore_release"), "BusAlertedReports",
                "getBusAlertedReports()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(alertedReportsProperty);
        properties[1] = alertedReportsProperty;
        busProperties = properties;
    }

    /**
     * Static initializers run in textual order, so these delegates are set after the static block
     * above. Each bus itself waits for the first getValue.
     */
    public static final Lazy busNotificationEvent$delegate = LazyKt.lazy(NotificationEventBusProvider.INSTANCE);

    public static final Lazy busAlertedReports$delegate = LazyKt.lazy(AlertedReportsBusProvider.INSTANCE);

    public static final EventBusSubscriber<NotificationEvent> getBusNotificationEvent() {
        Lazy delegate = busNotificationEvent$delegate;
        KProperty property = busProperties[0];
        return (EventBusSubscriber<NotificationEvent>) delegate.getValue();
    }

    /**
     * Returns the same bus on every call. The unchecked cast trusts AlertedReportsBusProvider to
     * build a bus for this element type.
     */
    public static final EventBusSubscriber<Collection<AlertedReport>> getBusAlertedReports() {
        Lazy delegate = busAlertedReports$delegate;
        KProperty property = busProperties[1];
        return (EventBusSubscriber<Collection<AlertedReport>>) delegate.getValue();
    }

}
