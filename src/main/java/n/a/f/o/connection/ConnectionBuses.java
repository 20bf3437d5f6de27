/*
 * Holds the two process-wide event buses for internet and GPS connection changes, each created on
 * first access. Each getter reads its Lazy delegate, whose initializer is the matching provider
 * singleton, so each bus is built once. LazyKt.lazy without a mode synchronizes that first
 * creation across threads. The static block fills the property references before it creates the
 * delegates.
 */
package n.a.f.o.connection;

import event.bus.EventBusSubscriber;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class ConnectionBuses {
    public static final KProperty[] $$delegatedProperties;
    public static final Lazy busHasGpsConnection$delegate;
    public static final Lazy busHasInternetConnection$delegate;

    public static final EventBusSubscriber<GpsConnectionLogEntry> getBusHasGpsConnection() {
        // Index 1 holds the GPS property reference and index 0 the internet one, following the
        // array order set in the static block.
        KProperty kProperty = $$delegatedProperties[1];
        return (EventBusSubscriber) busHasGpsConnection$delegate.getValue();
    }

    public static final EventBusSubscriber<ConnectionState> getBusHasInternetConnection() {
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) busHasInternetConnection$delegate.getValue();
    }

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(ConnectionBuses.class, "fmcore_release"), "busHasInternetConnection", "getBusHasInternetConnection()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(propertyReference1Impl);
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(ConnectionBuses.class, "fmcore_release"), "busHasGpsConnection", "getBusHasGpsConnection()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(propertyReference1Impl2);
        // The array order here fixes which index each getter reads.
        $$delegatedProperties = new KProperty[]{propertyReference1Impl, propertyReference1Impl2};
        // Only the Lazy wrappers are created here; the buses themselves are built later, the first
        // time a getter calls getValue.
        busHasInternetConnection$delegate = LazyKt.lazy(InternetConnectionProvider.INSTANCE);
        busHasGpsConnection$delegate = LazyKt.lazy(GpsConnectionProvider.INSTANCE);
    }
}
