package app.cits.events;

import app.cits.bus.VRIPortalBusHolder;
import nl.talririx.fmcore.models.data.cits.CitsPortalItem;

/**
 * Publishes the current portal items on the VRI bus. While GPS or the internet connection is lost
 * (CitsBaseEventManager's citsEnabled flag), an empty array is sent in their place.
 */
public final class PortalRefreshTask implements Runnable {
    public final PortalManager portalManager;

    public PortalRefreshTask(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public final void run() {
        if (CitsBaseEventManager.Companion.getCitsEnabled()) {
            VRIPortalBusHolder.INSTANCE.getBusVRIPortal().subject.onNext(new CitsPortalItem[0]);
        } else {
            // Publishes the live array without copying it, so later edits to its slots are visible
            // to subscribers.
            VRIPortalBusHolder.INSTANCE.getBusVRIPortal().subject.onNext(this.portalManager.portalItems);
        }
    }
}
