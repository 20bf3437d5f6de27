/*
 * Holds five lazily created event buses: real-time, 25 m, 50 m and 250 m location buses, plus a
 * permission-change bus. The static block records a Kotlin property reference for each bus and
 * wraps each factory in a Lazy. A bus is therefore built on its getter's first call, and the same
 * instance is returned afterwards. LocationService and LocationTask publish into the location
 * buses, and subscribers such as GeoHashService read them through the getters.
 */
package location;

import android.location.Location;

import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.LocationItemFactory;
import kotlin.LazyKt;

/**
 * Contains the location event bus instances.
 */
public final class LocationBusesKt {
    /**
     * Index order matches the getters: 0 real-time, 1 is 25 m, 2 is 50 m, 3 is 250 m, 4
     * permission.
     */
    public static final KProperty[] busProperties;
    public static final Lazy busRealTime;
    public static final Lazy bus25M;
    public static final Lazy bus50M;
    public static final Lazy bus250M;

    /**
     * Contains the location permission event bus instance
     */
    public static final Lazy busPermissionChanged;

    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl realTimeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(LocationBusesKt.class, "fmcore_release"), "busRealTime",
                "getBusRealTime()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(realTimeReference);
        properties[0] = realTimeReference;
        PropertyReference1Impl reference25M = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(LocationBusesKt.class, "fmcore_release"), "bus25M",
                "getBus25M()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(reference25M);
        properties[1] = reference25M;
        PropertyReference1Impl reference50M = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(LocationBusesKt.class, "fmcore_release"), "bus50M",
                "getBus50M()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(reference50M);
        properties[2] = reference50M;
        PropertyReference1Impl reference250M = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(LocationBusesKt.class, "fmcore_release"), "bus250M",
                "getBus250M()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(reference250M);
        properties[3] = reference250M;
        PropertyReference1Impl permissionReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(LocationBusesKt.class, "fmcore_release"), "busPermissionChanged",
                "getBusPermissionChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(permissionReference);
        properties[4] = permissionReference;
        busProperties = properties;
        // Kotlin's lazy without a mode argument is synchronized, so concurrent first calls still
        // create only one bus each.
        busRealTime = LazyKt.lazy(LocationItemFactory.LOCATION_REAL_TIME);
        bus25M = LazyKt.lazy(LocationItemFactory.LOCATION_25M);
        bus50M = LazyKt.lazy(LocationItemFactory.LOCATION_50M);
        bus250M = LazyKt.lazy(LocationItemFactory.LOCATION_250M);
        busPermissionChanged = LazyKt.lazy(LocationPermissionFactory.INSTANCE);
    }

    /**
     * This bus will get a message for every location.
     */
    public static final EventBusSubscriber<Location> getBusRealTime2() {
        Lazy lazy = busRealTime;
        KProperty property = busProperties[0];
        // LocationTask publishes every handled location here, before deciding whether it counts as
        // a 25 m step.
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * This bus will get a message every 25 meters.
     */
    public static final EventBusSubscriber<Location> getBus25M2() {
        Lazy lazy = bus25M;
        KProperty property = busProperties[1];
        // Published from LocationService.processLocation, which LocationTask calls for the first
        // fix and then each time at least 25 m have accumulated.
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * This bus will get a message every 50 meters.
     */
    public static final EventBusSubscriber<Location> getBus50M2() {
        Lazy lazy = bus50M;
        KProperty property = busProperties[2];
        // processLocation publishes here on every second call, starting with the first, so roughly
        // every 50 m.
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * This bus will get a message every 250 meters.
     */
    public static final EventBusSubscriber<Location> getBus250M2() {
        Lazy lazy = bus250M;
        KProperty property = busProperties[3];
        // processLocation publishes here on calls 1, 11, 21 and so on, so about every tenth 25 m
        // step.
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * This bus will get a message when the location permission changes.
     */
    public static final EventBusSubscriber<Boolean> getBusPermissionChanged2() {
        Lazy lazy = busPermissionChanged;
        KProperty property = busProperties[4];
        // The cast is unchecked; LocationPermissionFactory builds this bus with Boolean as its
        // type.
        return (EventBusSubscriber) lazy.getValue();
    }
}
