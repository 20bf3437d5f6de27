/*
 * Holds a lazily created Boolean bus for information-alert visibility.
 * InformationAlertVisibilityFactory builds it on the first getValue of the public delegate, and
 * the bus is reused after that. PROPERTIES keeps one property reference for that bus, set during
 * class initialization after the delegate field.
 */
package app.bus;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class InformationAlertVisibilityBusHolder {

    public static final Lazy busInformationAlertVisibilityDelegate = LazyKt.lazy(InformationAlertVisibilityFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl busInformationAlertVisibilityProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(InformationAlertVisibilityBusHolder.class, "app_prodRTLTraficRelease"), "busInformationAlertVisibility", "getBusInformationAlertVisibility()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(busInformationAlertVisibilityProperty);
        properties[0] = busInformationAlertVisibilityProperty;
        PROPERTIES = properties;
    }
}
