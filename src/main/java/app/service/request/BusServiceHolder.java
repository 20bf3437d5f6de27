/*
 * Holds one lazily created bus for sent web requests, built by RequestSentProvider on first
 * access. PROPERTIES holds the property reference describing the accessor.
 */
package app.service.request;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

/**
 * Holder for the web service request event bus.
 */
public final class BusServiceHolder
{
    /**
     * Event bus for sent requests, created lazily.
     */
    public static final Lazy   busWebServiceRequest;
    public static final KProperty[] PROPERTIES;

    static
    {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl property = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(BusServiceHolder.class, "fmcore_release"),
                "busWebServiceRequest",
                "getBusWebServiceRequest()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(property);
        properties[0] = property;
        PROPERTIES = properties;
        // kotlin's default lazy is synchronized, so the bus is created once even when threads race
        // on first access.
        busWebServiceRequest = LazyKt.lazy(RequestSentProvider.INSTANCE);
    }
}
