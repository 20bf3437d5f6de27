/*
 * Gives static access to three lazily created traffic buses: users ahead, road info and maximum
 * speed. The static block fills busProperties in that order at indexes 0 to 2, and each getter
 * reads the matching delegate. Road info uses RoadInfoUpdatedBusProvider, while the users-ahead
 * and maximum-speed delegates take their initializers from AlertKeyProvider fields.
 */
package app.event.bus;

import dravinia.RoadInfoArguments;
import event.bus.EventBusSubscriber;
import unnamed.AlertKeyProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class TrafficEventBuses {

    public static final KProperty[] busProperties;

    // Property references of the lazily created buses below.
    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference0Impl usersAheadProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(TrafficEventBuses.class, "fmcore_release"), "busUsersAhead",
                "getBusUsersAhead()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(usersAheadProperty);
        properties[0] = usersAheadProperty;
        PropertyReference0Impl roadInfoProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(TrafficEventBuses.class, "fmcore_release"), "busRoadInfo",
                "getBusRoadInfo()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(roadInfoProperty);
        properties[1] = roadInfoProperty;
        PropertyReference0Impl maxSpeedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(TrafficEventBuses.class, "fmcore_release"), "busMaxSpeed",
                "getBusMaxSpeed()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(maxSpeedProperty);
        properties[2] = maxSpeedProperty;
        busProperties = properties;
    }

    /**
     * Set during class initialization, after the static block. The initializer taken from
     * AlertKeyProvider runs only when the value is first read.
     */
    public static final Lazy busUsersAhead$delegate = LazyKt.lazy(AlertKeyProvider.usersAheadKey);

    public static final Lazy busRoadInfo$delegate = LazyKt.lazy(RoadInfoUpdatedBusProvider.INSTANCE);

    public static final Lazy busMaxSpeed$delegate = LazyKt.lazy(AlertKeyProvider.maxSpeedKey);

    /**
     * Index 1 matches the road info reference stored in the static block.
     */
    public static final EventBusSubscriber<RoadInfoArguments> getBusRoadInfo() {
        Lazy delegate = busRoadInfo$delegate;
        KProperty property = busProperties[1];
        return (EventBusSubscriber<RoadInfoArguments>) delegate.getValue();
    }

    /**
     * Gives Integer values. The cast trusts the AlertKeyProvider initializer to build a bus of
     * this type, and with generic erasure a mismatch shows up only where elements are used.
     */
    public static final EventBusSubscriber<Integer> getBusMaxSpeed() {
        Lazy delegate = busMaxSpeed$delegate;
        KProperty property = busProperties[2];
        return (EventBusSubscriber<Integer>) delegate.getValue();
    }

}
