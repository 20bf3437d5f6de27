package app.event.bus;

import common.util.lazy.support.LazyDelegates;
import app.route.model.DriveState;
import nl.app.core.service.event.EventBus;

/**
 * Holds the lazily created bus carrying DriveState changes.
 */
public final class DriveStateEventBuses {

    public static final m.e.f_2[] busProperties;

    // Property reference of the lazily created bus below.
    static {
        // One entry, index 0, read by getBusDriveStateChanged.
        m.e.f_2[] properties = new m.e.f_2[1];
        m.c.b.o_2 driveStateProperty = new m.c.b.o_2(m.c.b.v.a(DriveStateEventBuses.class, "fmcore_release"), "busDriveStateChanged",
                "getBusDriveStateChanged()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(driveStateProperty);
        properties[0] = driveStateProperty;
        busProperties = properties;
    }

    /**
     * Bus is built on the first getter call.
     */
    public static final m.d_2 busDriveStateChanged$delegate = LazyDelegates.lazy(DriveStateChangedBusProvider.INSTANCE);

    public static final EventBus<DriveState> getBusDriveStateChanged() {
        m.d_2 delegate = busDriveStateChanged$delegate;
        m.e.f_2 property = busProperties[0];
        return (EventBus<DriveState>) delegate.getValue();
    }

}
