/*
 * Keeps two lazily built PopupMovementState buses for the information popup. One carries its state
 * and is exposed through getInformationState; the other carries show requests and is reachable
 * only through its public delegate. Each delegate invokes its factory on first access and returns
 * the cached bus afterwards. PROPERTIES holds their property references in declaration order,
 * state at slot 0 and popup at slot 1, filled when the class initializes.
 */
package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class InformationBusHolder {

    public static final EventBusSubscriber<PopupMovementState> getInformationState() {
        Lazy lazy = informationStateDelegate;
        // Slot 0 is the state entry, matching this getter's bus.
        KProperty kProperty = PROPERTIES[0];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final Lazy informationStateDelegate = LazyKt.lazy(InformationStateFactory.INSTANCE);
    public static final Lazy showInformationPopupDelegate = LazyKt.lazy(ShowInformationPopupFactory.INSTANCE);

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference0Impl informationStateProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(InformationBusHolder.class, "app_prodRTLTraficRelease"), "BusInformationState", "getBusInformationState()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(informationStateProperty);
        properties[0] = informationStateProperty;
        PropertyReference0Impl showInformationPopupProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(InformationBusHolder.class, "app_prodRTLTraficRelease"), "BusShowInformationPopup", "getBusShowInformationPopup()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(showInformationPopupProperty);
        properties[1] = showInformationPopupProperty;
        PROPERTIES = properties;
    }
}
