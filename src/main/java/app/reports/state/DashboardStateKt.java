/*
 * Keeps the single EventBusSubscriber that carries DashboardUpdatedEvent values;
 * DashboardMessageProvider builds it through a Kotlin Lazy on the first getDashboardState call,
 * and it is reused afterwards.
 */
package app.reports.state;

import event.bus.EventBusSubscriber;


import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class DashboardStateKt {
    public static final KProperty[] properties;
    public static final Lazy dashboardStateLazy;

    static {
        // One property reference at index 0, which getDashboardState reads; the Lazy is assigned
        // after it.
        KProperty[] kProperties = new KProperty[1];
        PropertyReference0Impl busUpdated = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DashboardStateKt.class, "fmcore_release"), "busUpdated",
                "getBusUpdated()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(busUpdated);
        kProperties[0] = busUpdated;
        properties = kProperties;
        dashboardStateLazy = LazyKt.lazy(DashboardMessageProvider.INSTANCE);
    }

    public static final EventBusSubscriber<DashboardUpdatedEvent> getDashboardState() {
        Lazy lazy = dashboardStateLazy;
        KProperty kProperty = properties[0];
        // The cast is unchecked; the event type is fixed only by the provider wired above.
        return (EventBusSubscriber) lazy.getValue();
    }
}
