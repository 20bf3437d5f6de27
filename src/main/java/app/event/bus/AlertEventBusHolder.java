package app.event.bus;

import common.util.lazy.support.LazyDelegates;
import warnings.EarlyWarning;
import nl.app.core.service.event.EventBus;

/**
 * Singleton holding the lazily created early warning bus; reached through INSTANCE.
 */
public final class AlertEventBusHolder {

    public static final m.e.f_2[] busProperties;
    public static final AlertEventBusHolder INSTANCE;
    public static final m.d_2 busAlert$delegate;

    public final EventBus<EarlyWarning> getBusAlert() {
        m.d_2 delegate = busAlert$delegate;
        m.e.f_2 property = busProperties[0];
        return (EventBus<EarlyWarning>) delegate.getValue();
    }

    static {
        // busProperties must be filled before INSTANCE and the delegate, as the getter reads index
        // 0.
        m.e.f_2[] properties = new m.e.f_2[1];
        m.c.b.q_2 alertProperty = new m.c.b.q_2(m.c.b.v.a(AlertEventBusHolder.class), "busAlert",
                "getBusAlert()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(alertProperty);
        properties[0] = alertProperty;
        busProperties = properties;
        INSTANCE = new AlertEventBusHolder();
        // Bus is built on the first getBusAlert call.
        busAlert$delegate = LazyDelegates.lazy(TelvaVexAlertBusProvider.INSTANCE);
    }


}
