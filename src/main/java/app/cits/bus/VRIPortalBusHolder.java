/*
 * Exposes one shared EventBusSubscriber that carries CitsPortalItem arrays, built lazily on the
 * first getBusVRIPortal call. The static block sets up the property reference array and the
 * INSTANCE singleton. The Lazy delegate runs VRIPortalBusFactory once and returns the cached bus
 * to every later caller.
 */
package app.cits.bus;

import event.bus.EventBusSubscriber;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import nl.talririx.fmcore.models.data.cits.CitsPortalItem;
import kotlin.LazyKt;

public final class VRIPortalBusHolder {
    public final EventBusSubscriber<CitsPortalItem[]> getBusVRIPortal() {
        Lazy lazy = busVRIPortal$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    /**
     * Assigned before the static block because static initializers run in textual order; the
     * factory itself does not run until the first getValue.
     */
    public static final Lazy busVRIPortal$delegate = LazyKt.lazy(VRIPortalBusFactory.instance);
    public static final VRIPortalBusHolder INSTANCE;
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl busVRIPortal = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VRIPortalBusHolder.class), "busVRIPortal", "getBusVRIPortal()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property1(busVRIPortal);
        $$delegatedProperties = new KProperty[]{busVRIPortal};
        VRIPortalBusHolder vRIPortalBusHolder = new VRIPortalBusHolder();
        INSTANCE = vRIPortalBusHolder;
    }

    public VRIPortalBusHolder() {
    }
}
