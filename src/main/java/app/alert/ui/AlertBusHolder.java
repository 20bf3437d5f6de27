/*
 * Holds one lazily created EventBusSubscriber of Float values, named BusAlertViewTranslateY.
 * AlertEventBusFactory builds it the first time getBus reads the lazy value, and later calls
 * return that same instance.
 */
package app.alert.ui;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.LazyKt;

public final class AlertBusHolder{
    public static final KProperty[] buses;
    public static final Lazy bus;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl busProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AlertBusHolder.class, "app_prodRTLTraficRelease"), "BusAlertViewTranslateY",
                "getBusAlertViewTranslateY()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(busProperty);
        properties[0] = busProperty;
        buses = properties;
        // LazyKt.lazy without a mode argument initializes under synchronization, so concurrent
        // first calls still build only one bus.
        bus = LazyKt.lazy(AlertEventBusFactory.INSTANCE);
    }

    public static final EventBusSubscriber<Float> getBus() {
        Lazy lazy = bus;
        KProperty property = buses[0];
        return (EventBusSubscriber)lazy.getValue();
    }
}
