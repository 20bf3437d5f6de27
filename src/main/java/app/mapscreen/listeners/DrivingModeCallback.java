/*
 * Rx callback on drive state changes that applies the fragment's initial map tilt each time the
 * state is DRIVING. Every other state is ignored.
 */
package app.mapscreen.listeners;

import app.route.model.DriveState;

import rx.functions.Action1;

public final class DrivingModeCallback implements Action1<DriveState> {
    public final BaseMapFragment owner;

    @Override
    public void call(DriveState driveState) {
        if (driveState == DriveState.DRIVING) {
            BaseMapFragment.applyInitialTilt(owner);
        }
    }

    public DrivingModeCallback(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
