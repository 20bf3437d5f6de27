package app.event.bus;

import common.util.lazy.support.LazyDelegates;
import dravinia.RoadInfoArguments;
import nl.app.core.service.event.EventBus;
import unnamed.AlertKeyProvider;

/**
 * Lazily created buses for users ahead, road info and maximum speed.
 */
public final class TrafficEventBuses {

    public static final m.e.f_2[] busProperties;

    // Property references of the lazily created buses below.
    static {
        // Order must match the getters: index 1 is road info and index 2 is max speed.
        m.e.f_2[] properties = new m.e.f_2[3];
        m.c.b.o_2 usersAheadProperty = new m.c.b.o_2(m.c.b.v.a(TrafficEventBuses.class, "fmcore_release"), "busUsersAhead",
                "getBusUsersAhead()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(usersAheadProperty);
        properties[0] = usersAheadProperty;
        m.c.b.o_2 roadInfoProperty = new m.c.b.o_2(m.c.b.v.a(TrafficEventBuses.class, "fmcore_release"), "busRoadInfo",
                "getBusRoadInfo()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(roadInfoProperty);
        properties[1] = roadInfoProperty;
        m.c.b.o_2 maxSpeedProperty = new m.c.b.o_2(m.c.b.v.a(TrafficEventBuses.class, "fmcore_release"), "busMaxSpeed",
                "getBusMaxSpeed()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(maxSpeedProperty);
        properties[2] = maxSpeedProperty;
        busProperties = properties;
    }

    /**
     * Users ahead and max speed buses are created through AlertKeyProvider entries rather than a
     * provider class here.
     */
    public static final m.d_2 busUsersAhead$delegate = LazyDelegates.lazy(AlertKeyProvider.usersAheadKey);

    public static final m.d_2 busRoadInfo$delegate = LazyDelegates.lazy(RoadInfoUpdatedBusProvider.INSTANCE);

    public static final m.d_2 busMaxSpeed$delegate = LazyDelegates.lazy(AlertKeyProvider.maxSpeedKey);

    public static final EventBus<RoadInfoArguments> getBusRoadInfo() {
        m.d_2 delegate = busRoadInfo$delegate;
        m.e.f_2 property = busProperties[1];
        return (EventBus<RoadInfoArguments>) delegate.getValue();
    }

    /**
     * Each message is one Integer maximum speed value.
     */
    public static final EventBus<Integer> getBusMaxSpeed() {
        m.d_2 delegate = busMaxSpeed$delegate;
        m.e.f_2 property = busProperties[2];
        return (EventBus<Integer>) delegate.getValue();
    }

}
