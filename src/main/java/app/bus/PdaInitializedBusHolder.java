/*
 * Exposes the PDA-initialized bus through a lazy delegate. The first getPdaInitializedBus call
 * runs PdaInitializedFactory and caches its bus, and later calls return that same object. The
 * getter reads the delegate directly and does not index PROPERTIES, which holds one property
 * reference set when the class initializes.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class PdaInitializedBusHolder {

    /** The bus that gets true once the Garmevik PDA is initialized. */
    public static final EventBusSubscriber<Boolean> getPdaInitializedBus() {
        return (EventBusSubscriber) busPdaInitializedDelegate.getValue();
    }

    public static final Lazy busPdaInitializedDelegate = LazyKt.lazy(PdaInitializedFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl busPdaInitializedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(PdaInitializedBusHolder.class, "app_prodRTLTraficRelease"), "busGarmevikPDAInitialized", "getBusGarmevikPDAInitialized()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(busPdaInitializedProperty);
        properties[0] = busPdaInitializedProperty;
        PROPERTIES = properties;
    }
}
