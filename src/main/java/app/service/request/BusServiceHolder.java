package app.service.request;

import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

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
        // Reflection metadata for the busWebServiceRequest property, registered before the lazy
        // value is set up.
        o_2 property = new o_2(Reflection.getOrCreateKotlinPackage(BusServiceHolder.class, "fmcore_release"),
                "busWebServiceRequest",
                "getBusWebServiceRequest()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(property);
        properties[0] = property;
        PROPERTIES = properties;
        // The bus is only built on first access through the Lazy, not when this class loads.
        busWebServiceRequest = j.a.a.a.a_2.a(RequestSentProvider.INSTANCE);
    }
}
