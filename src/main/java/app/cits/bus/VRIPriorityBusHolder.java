/*
 * Provides one shared EventBusSubscriber for TLCPriority values, created on the first
 * getBusVRIPriority call through a Lazy delegate backed by VRIPriorityBusFactory. The static block
 * fills the property reference array and creates INSTANCE. After the first call the same cached
 * bus is returned, so every caller works with one bus object.
 */
package app.cits.bus;

import landeto.cits.sdk.core.model.response.TLCPriority;

import event.bus.EventBusSubscriber;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class VRIPriorityBusHolder {
    public final EventBusSubscriber<TLCPriority> getBusVRIPriority() {
        Lazy lazy = busVRIPriority$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Synchronized lazy by default, so racing first calls still produce a single bus.
     */
    public static final Lazy busVRIPriority$delegate = LazyKt.lazy(VRIPriorityBusFactory.instance);
    public static final VRIPriorityBusHolder INSTANCE;
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl busVRIPriority = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VRIPriorityBusHolder.class), "busVRIPriority", "getBusVRIPriority()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(busVRIPriority);
        $$delegatedProperties = new KProperty[]{busVRIPriority};
        VRIPriorityBusHolder vRIPriorityBusHolder = new VRIPriorityBusHolder();
        INSTANCE = vRIPriorityBusHolder;
    }

    public VRIPriorityBusHolder() {
    }
}
