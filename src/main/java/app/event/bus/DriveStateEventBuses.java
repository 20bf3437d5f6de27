/*
 * Gives static access to one lazily created event bus of DriveState values. The static block
 * stores the property reference at index 0. getBusDriveStateChanged reads the delegate, whose
 * DriveStateChangedBusProvider builds the bus on the first call; later calls return that same bus.
 */
package app.event.bus;

import app.route.model.DriveState;
import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class DriveStateEventBuses {

    public static final KProperty[] busProperties;

    // Property reference of the lazily created bus below.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl driveStateProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DriveStateEventBuses.class, "fmcore_release"), "busDriveStateChanged",
                "getBusDriveStateChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(driveStateProperty);
        properties[0] = driveStateProperty;
        busProperties = properties;
    }

    /**
     * Set after the static block, since static initializers run in textual order.
     */
    public static final Lazy busDriveStateChanged$delegate = LazyKt.lazy(DriveStateChangedBusProvider.INSTANCE);

    public static final EventBusSubscriber<DriveState> getBusDriveStateChanged() {
        Lazy delegate = busDriveStateChanged$delegate;
        KProperty property = busProperties[0];
        return (EventBusSubscriber<DriveState>) delegate.getValue();
    }

}
