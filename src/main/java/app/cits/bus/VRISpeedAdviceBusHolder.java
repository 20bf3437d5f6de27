/*
 * Gives lazy access to one shared EventBusSubscriber carrying SpeedAdviceWrapper values. Unlike
 * the other holders it has no INSTANCE object. getBusVRISpeedAdvice is static and reads the Lazy
 * delegate directly; its first getValue runs VRISpeedAdviceBusFactory and caches the bus for later
 * calls.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class VRISpeedAdviceBusHolder {
    public static final Lazy busVRISpeedAdvice$delegate = LazyKt.lazy(VRISpeedAdviceBusFactory.instance);
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference0Impl busVRISpeedAdvice = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(VRISpeedAdviceBusHolder.class, "fmcore_release"), "busVRISpeedAdvice", "getBusVRISpeedAdvice()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(busVRISpeedAdvice);
        $$delegatedProperties = new KProperty[]{busVRISpeedAdvice};
    }

    public static final EventBusSubscriber<SpeedAdviceWrapper> getBusVRISpeedAdvice() {
        Lazy lazy = busVRISpeedAdvice$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) lazy.getValue();
    }
}
