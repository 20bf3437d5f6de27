package app.alert.ui;

import event.bus.EventBusSubscriber;
import m.Lazy;
import m.c.b.Reflection;
import m.e.KProperty;

/**
 * Holds a lazily created, process-wide translate-Y event bus.
 */
public final class AlertBusHolder{
    public static final KProperty[] buses;
    public static final Lazy bus;

    static {
        KProperty[] properties = new KProperty[1];
        m.c.b.o_2 busProperty = new m.c.b.o_2(Reflection.a(AlertBusHolder.class, "app_prodRTLTraficRelease"), "BusAlertViewTranslateY",
                "getBusAlertViewTranslateY()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(busProperty);
        properties[0] = busProperty;
        buses = properties;
        bus = j.a.a.a.a_2.a(AlertEventBusFactory.INSTANCE);
    }

    /**
     * The first call builds the bus via AlertEventBusFactory; later calls return the same
     * instance.
     */
    public static final EventBusSubscriber<Float> getBus() {
        Lazy lazy = bus;
        KProperty property = buses[0];
        return (EventBusSubscriber)lazy.getValue();
    }
}
