package app.event.bus;

import common.util.lazy.support.LazyDelegates;
import nl.app.core.service.event.EventBus;

/**
 * Lazily created buses for route updates and alternative routes.
 */
public final class RouteEventBuses {

    public static final m.e.f_2[] busProperties;

    // Property references of the lazily created buses below.
    static {
        // Index 0 is the update bus and index 1 the alternative routes bus, as the getters read
        // them.
        m.e.f_2[] properties = new m.e.f_2[2];
        m.c.b.o_2 updatedProperty = new m.c.b.o_2(m.c.b.v.a(RouteEventBuses.class, "fmcore_release"), "busUpdated",
                "getBusUpdated()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(updatedProperty);
        properties[0] = updatedProperty;
        m.c.b.o_2 alternativeRoutesProperty = new m.c.b.o_2(m.c.b.v.a(RouteEventBuses.class, "fmcore_release"), "busAlternativeRoutes",
                "getBusAlternativeRoutes()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(alternativeRoutesProperty);
        properties[1] = alternativeRoutesProperty;
        busProperties = properties;
    }

    /**
     * Both buses are built on the first call of their getter.
     */
    public static final m.d_2 busUpdated$delegate = LazyDelegates.lazy(RouteEventUpdatedBusProvider.INSTANCE);

    public static final m.d_2 busAlternativeRoutes$delegate = LazyDelegates.lazy(AlternativeRouteEventBusProvider.INSTANCE);

    public static final EventBus<RouteEvent> getBusUpdated() {
        m.d_2 delegate = busUpdated$delegate;
        m.e.f_2 property = busProperties[0];
        return (EventBus<RouteEvent>) delegate.getValue();
    }


    public static final EventBus<AlternativeRouteEvent> getBusAlternativeRoutes() {
        m.d_2 delegate = busAlternativeRoutes$delegate;
        m.e.f_2 property = busProperties[1];
        return (EventBus<AlternativeRouteEvent>) delegate.getValue();
    }

}
