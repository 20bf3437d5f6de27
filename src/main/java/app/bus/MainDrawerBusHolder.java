package app.bus;

import event.bus.EventBus;
import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the lazily created main drawer bus, built once and shared.
 */
public final class MainDrawerBusHolder {

    public static final EventBus<Boolean> getMainDrawerBus() {
        Lazy lazy = mainDrawerBusDelegate;
        KProperty kProperty = PROPERTIES[0];
        // The unchecked cast relies on MainDrawerBusFactory returning EventBus<Boolean>.
        return (EventBus) lazy.getValue();
    }

    public static final Lazy mainDrawerBusDelegate = a_2.a(MainDrawerBusFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        // One slot, for the single main drawer property.
        KProperty[] properties = new KProperty[1];
        o_2 mainDrawerBusProperty = new o_2(Reflection.a(MainDrawerBusHolder.class, "app_prodRTLTraficRelease"), "MainDrawerBus", "getMainDrawerBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(mainDrawerBusProperty);
        properties[0] = mainDrawerBusProperty;
        PROPERTIES = properties;
    }
}
