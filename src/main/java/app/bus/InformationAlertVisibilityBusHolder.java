package app.bus;

import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the lazily created bus for information alert visibility changes.
 */
public final class InformationAlertVisibilityBusHolder {

    public static final Lazy busInformationAlertVisibilityDelegate = a_2.a(InformationAlertVisibilityFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        // One slot, matching the single delegated property declared above.
        KProperty[] properties = new KProperty[1];
        o_2 busInformationAlertVisibilityProperty = new o_2(Reflection.a(InformationAlertVisibilityBusHolder.class, "app_prodRTLTraficRelease"), "busInformationAlertVisibility", "getBusInformationAlertVisibility()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(busInformationAlertVisibilityProperty);
        properties[0] = busInformationAlertVisibilityProperty;
        PROPERTIES = properties;
    }
}
