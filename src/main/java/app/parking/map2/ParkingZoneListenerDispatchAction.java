/*
 * No-argument callback that notifies the zone fragment's SessionListener by calling
 * onSession(null), and does nothing when no listener is set. The listener is fetched at invoke
 * time, so one set after construction is still reached.
 */
package app.parking.map2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

public final class ParkingZoneListenerDispatchAction extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        ParkingZoneLicensePlateFragment.SessionListener listener = this.fragment.getListener();
        if (listener != null) {
            listener.onSession(null);
        }
        return Unit.INSTANCE;
    }

    public ParkingZoneListenerDispatchAction(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment) {
        super(0);
        this.fragment = parkingZoneLicensePlateFragment;
    }

    public final ParkingZoneLicensePlateFragment fragment;
}
