package app.cits.bus;

import event.bus.EventBusSubscriber;

import m.Lazy;
import m.c.b.PropertyReference0Impl;
import m.c.b.Reflection;
import m.e.KProperty;

public final class VRISpeedAdviceBusHolder {
    /**
     * Top-level style holder: the bus is static and built on first access, and no INSTANCE exists.
     */
    public static final Lazy busVRISpeedAdvice$delegate = j.a.a.a.a_2.a(VRISpeedAdviceBusFactory.instance);
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference0Impl busVRISpeedAdvice = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(VRISpeedAdviceBusHolder.class, "fmcore_release"), "busVRISpeedAdvice", "getBusVRISpeedAdvice()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.factory.property0(busVRISpeedAdvice);
        $$delegatedProperties = new KProperty[]{busVRISpeedAdvice};
    }

    /**
     * Returns the same SpeedAdviceWrapper bus on every call.
     */
    public static final EventBusSubscriber<SpeedAdviceWrapper> getBusVRISpeedAdvice() {
        Lazy lazy = busVRISpeedAdvice$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) lazy.getValue();
    }
}
