/*
 * Gives static access to two lazily created event buses, one for RouteEvent updates and one for
 * AlternativeRouteEvent values. Each getter reads its Lazy delegate, whose provider builds the bus
 * on the first call and returns it afterwards. busProperties holds one reference per bus: index 0
 * for updates and 1 for alternative routes.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class RouteEventBuses {

    public static final KProperty[] busProperties;

    // Property references of the lazily created buses below.
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference0Impl updatedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(RouteEventBuses.class, "fmcore_release"), "busUpdated",
                "getBusUpdated()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(updatedProperty);
        properties[0] = updatedProperty;
        PropertyReference0Impl alternativeRoutesProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(RouteEventBuses.class, "fmcore_release"), "busAlternativeRoutes",
                "getBusAlternativeRoutes()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(alternativeRoutesProperty);
        properties[1] = alternativeRoutesProperty;
        busProperties = properties;
    }

    /**
     * Static initializers run in textual order, so these delegates are set after the static block
     * above.
     */
    public static final Lazy busUpdated$delegate = LazyKt.lazy(RouteEventUpdatedBusProvider.INSTANCE);

    public static final Lazy busAlternativeRoutes$delegate = LazyKt.lazy(AlternativeRouteEventBusProvider.INSTANCE);

    public static final EventBusSubscriber<RouteEvent> getBusUpdated() {
        Lazy delegate = busUpdated$delegate;
        KProperty property = busProperties[0];
        return (EventBusSubscriber<RouteEvent>) delegate.getValue();
    }

    /**
     * Delegates to getBusUpdated, so both getters return the same bus instance.
     */
    public static final EventBusSubscriber<RouteEvent> getBusUpdated2() {
        return getBusUpdated();
    }


    /**
     * The cast trusts AlternativeRouteEventBusProvider to build a bus for this element type.
     */
    public static final EventBusSubscriber<AlternativeRouteEvent> getBusAlternativeRoutes() {
        Lazy delegate = busAlternativeRoutes$delegate;
        KProperty property = busProperties[1];
        return (EventBusSubscriber<AlternativeRouteEvent>) delegate.getValue();
    }

}
