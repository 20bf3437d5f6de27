package app.event.bus;

import common.util.lazy.support.LazyDelegates;
import java.util.Collection;
import nl.app.core.service.event.EventBus;

/**
 * Lazily created buses for notifications and alerted report collections.
 */
public final class AlertEventBuses {

    public static final m.e.f_2[] busProperties;

    // Property references of the lazily created buses below.
    static {
        // Index 0 is the notification bus and index 1 the alerted reports bus; the getters read
        // these same indexes.
        m.e.f_2[] properties = new m.e.f_2[2];
        m.c.b.o_2 notificationProperty = new m.c.b.o_2(m.c.b.v.a(AlertEventBuses.class, "fmcore_release"), "BusNotificationEvent",
                "getBusNotificationEvent()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(notificationProperty);
        properties[0] = notificationProperty;
        m.c.b.o_2 alertedReportsProperty = new m.c.b.o_2(m.c.b.v.a(AlertEventBuses.class, "fmcore_release"), "BusAlertedReports",
                "getBusAlertedReports()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(alertedReportsProperty);
        properties[1] = alertedReportsProperty;
        busProperties = properties;
    }

    /**
     * Bus is built on the first getter call, not when this class loads.
     */
    public static final m.d_2 busNotificationEvent$delegate = LazyDelegates.lazy(NotificationEventBusProvider.INSTANCE);

    public static final m.d_2 busAlertedReports$delegate = LazyDelegates.lazy(AlertedReportsBusProvider.INSTANCE);

    public static final EventBus<NotificationEvent> getBusNotificationEvent() {
        m.d_2 delegate = busNotificationEvent$delegate;
        m.e.f_2 property = busProperties[0];
        return (EventBus<NotificationEvent>) delegate.getValue();
    }

    /**
     * Each message is a whole collection of alerted reports, not a single report.
     */
    public static final EventBus<Collection<AlertedReport>> getBusAlertedReports() {
        m.d_2 delegate = busAlertedReports$delegate;
        m.e.f_2 property = busProperties[1];
        return (EventBus<Collection<AlertedReport>>) delegate.getValue();
    }

}
