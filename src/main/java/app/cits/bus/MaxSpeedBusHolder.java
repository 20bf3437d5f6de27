/*
 * Holds one process-wide EventBusSubscriber carrying Integer values, created on first use rather
 * than at class load. The static block builds the property reference array and the INSTANCE
 * singleton. getBusCitsMaxSpeed then reads the Lazy delegate, whose first getValue call runs
 * MaxSpeedBusFactory and caches the result for all later callers.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class MaxSpeedBusHolder {
    public final EventBusSubscriber<Integer> getBusCitsMaxSpeed() {
        Lazy lazy = busCitsMaxSpeed$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * LazyKt.lazy with no mode argument uses synchronized initialization, so concurrent first
     * calls still create only one bus.
     */
    public static final Lazy busCitsMaxSpeed$delegate = LazyKt.lazy(MaxSpeedBusFactory.instance);
    public static final MaxSpeedBusHolder INSTANCE;
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl busCitsMaxSpeed = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MaxSpeedBusHolder.class), "busCitsMaxSpeed", "getBusCitsMaxSpeed()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(busCitsMaxSpeed);
        $$delegatedProperties = new KProperty[]{busCitsMaxSpeed};
        MaxSpeedBusHolder maxSpeedBusHolder = new MaxSpeedBusHolder();
        INSTANCE = maxSpeedBusHolder;
    }

    public MaxSpeedBusHolder() {
    }
}
