/*
 * Delayed task posted by CameraMovementHandler after a gesture, which ends free browsing. If the
 * fragment is still added it stops any camera animation, resumes following the user and sends
 * false on the hide-map-views bus.
 */
package app.mapscreen.listeners;

import app.config.contract.AppUtils;

import event.bus.EventBusSubscriber;

public final class MapResumeRunnable implements Runnable {
        public final CameraMovementHandler handler;

        @Override
        public final void run() {
            // A fragment that was detached during the ten second delay is left untouched.
            if (handler.owner.isAdded()) {
                BaseMapFragment.stopCameraAnimationOf(handler.owner);
                handler.owner.followUserPosition();

                EventBusSubscriber bus = AppUtils.Helpers.getHideMapViewsBus();
                Boolean value = false;
                bus.subject.onNext(value);
            }
        }

    public MapResumeRunnable(CameraMovementHandler handler) {
        this.handler = handler;
    }
}
