/*
 * Provides the shared Boolean main-drawer bus through getMainDrawerBus. The getter reads a Kotlin
 * lazy delegate, so MainDrawerBusFactory runs only on the first call and later calls get the same
 * object. Class initialization creates the delegate first, then fills PROPERTIES with the single
 * matching property reference.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class MainDrawerBusHolder {

    public static final EventBusSubscriber<Boolean> getMainDrawerBus() {
        Lazy lazy = mainDrawerBusDelegate;
        KProperty kProperty = PROPERTIES[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final Lazy mainDrawerBusDelegate = LazyKt.lazy(MainDrawerBusFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl mainDrawerBusProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(MainDrawerBusHolder.class, "app_prodRTLTraficRelease"), "MainDrawerBus", "getMainDrawerBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(mainDrawerBusProperty);
        properties[0] = mainDrawerBusProperty;
        PROPERTIES = properties;
    }
}
