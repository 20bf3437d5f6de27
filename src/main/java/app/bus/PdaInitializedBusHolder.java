package app.bus;

import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the lazily created PDA-initialized bus; no getter is exposed here.
 */
public final class PdaInitializedBusHolder {

    public static final Lazy busPdaInitializedDelegate = a_2.a(PdaInitializedFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        // One slot, describing the single delegated bus property.
        KProperty[] properties = new KProperty[1];
        o_2 busPdaInitializedProperty = new o_2(Reflection.a(PdaInitializedBusHolder.class, "app_prodRTLTraficRelease"), "busGarmevikPDAInitialized", "getBusGarmevikPDAInitialized()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(busPdaInitializedProperty);
        properties[0] = busPdaInitializedProperty;
        PROPERTIES = properties;
    }
}
