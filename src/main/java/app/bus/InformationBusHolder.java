package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBus;
import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the information state and show-popup buses, each created lazily on first use.
 */
public final class InformationBusHolder {

    public static final EventBus<PopupMovementState> getInformationState() {
        Lazy lazy = informationStateDelegate;
        // Slot 0 must stay the information state entry, matching the order of the static block.
        KProperty kProperty = PROPERTIES[0];
        return (EventBus) lazy.getValue();
    }

    public static final Lazy informationStateDelegate = a_2.a(InformationStateFactory.INSTANCE);
    public static final Lazy showInformationPopupDelegate = a_2.a(ShowInformationPopupFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        // Two slots: index 0 for the information state, index 1 for the show-popup bus.
        KProperty[] properties = new KProperty[2];
        o_2 informationStateProperty = new o_2(Reflection.a(InformationBusHolder.class, "app_prodRTLTraficRelease"), "BusInformationState", "getBusInformationState()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(informationStateProperty);
        properties[0] = informationStateProperty;
        // Index 1 describes the show-popup bus; reordering would break index-based lookups.
        o_2 showInformationPopupProperty = new o_2(Reflection.a(InformationBusHolder.class, "app_prodRTLTraficRelease"), "BusShowInformationPopup", "getBusShowInformationPopup()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(showInformationPopupProperty);
        properties[1] = showInformationPopupProperty;
        PROPERTIES = properties;
    }
}
