package app.bus;

import event.bus.EventBus;
import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the lazily created bus that publishes AppLaunchState changes.
 */
public final class AppLaunchStateBusHolder {

    public static final EventBus<AppLaunchState> getAppLaunchStateBus() {
        Lazy lazy = appLaunchStateBusDelegate;
        // Slot 0 of PROPERTIES describes this bus; the value is only read, not used.
        KProperty kProperty = PROPERTIES[0];
        // The cast is unchecked and relies on the factory returning EventBus<AppLaunchState>.
        return (EventBus) lazy.getValue();
    }

    /**
     * The bus is built once by AppLaunchStateBusFactory on the first getValue call.
     */
    public static final Lazy appLaunchStateBusDelegate = a_2.a(
            AppLaunchStateBusFactory.INSTANCE
    );

    public static final KProperty[] PROPERTIES;

    static {
        // The array size must match the number of delegated properties described below.
        KProperty[] properties = new KProperty[1];
        o_2 appLaunchStateBusProperty = new o_2(Reflection.a(AppLaunchStateBusHolder.class, "app_prodRTLTraficRelease"), "appLaunchStateBus", "getAppLaunchStateBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(appLaunchStateBusProperty);
        properties[0] = appLaunchStateBusProperty;
        PROPERTIES = properties;
    }
}
