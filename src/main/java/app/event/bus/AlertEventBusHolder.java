/*
 * Holds one lazily created event bus of EarlyWarning values, reached through the INSTANCE
 * singleton's getBusAlert. The static block builds the property reference array, the singleton and
 * the lazy delegate. TelvaVexAlertBusProvider builds the bus only on the first getBusAlert call,
 * and every later call returns that same bus.
 */
package app.event.bus;

import warnings.EarlyWarning;
import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class AlertEventBusHolder {

    public static final KProperty[] busProperties;
    public static final AlertEventBusHolder INSTANCE;
    public static final Lazy busAlert$delegate;

    public final EventBusSubscriber<EarlyWarning> getBusAlert() {
        Lazy delegate = busAlert$delegate;
        KProperty property = busProperties[0];
        // Kotlin's lazy runs the provider once and, by default, under a lock, so concurrent first
        // calls share one bus.
        return (EventBusSubscriber<EarlyWarning>) delegate.getValue();
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl alertProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlertEventBusHolder.class), "busAlert",
                "getBusAlert()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(alertProperty);
        properties[0] = alertProperty;
        busProperties = properties;
        INSTANCE = new AlertEventBusHolder();
        busAlert$delegate = LazyKt.lazy(TelvaVexAlertBusProvider.INSTANCE);
    }


}
