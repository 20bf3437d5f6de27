/*
 * Holds the application-wide launch-state bus in a Kotlin lazy delegate. The bus is built by
 * AppLaunchStateBusFactory only when getAppLaunchStateBus is first called, and the same instance
 * is returned afterwards. The static PROPERTIES array keeps one property reference describing that
 * bus, filled once during class initialization after the delegate field exists.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class AppLaunchStateBusHolder {

    public static final EventBusSubscriber<AppLaunchState> getAppLaunchStateBus() {
        Lazy lazy = appLaunchStateBusDelegate;
        KProperty kProperty = PROPERTIES[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final Lazy appLaunchStateBusDelegate = LazyKt.lazy(
            AppLaunchStateBusFactory.INSTANCE
    );

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl appLaunchStateBusProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AppLaunchStateBusHolder.class, "app_prodRTLTraficRelease"), "appLaunchStateBus", "getAppLaunchStateBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(appLaunchStateBusProperty);
        properties[0] = appLaunchStateBusProperty;
        PROPERTIES = properties;
    }
}
