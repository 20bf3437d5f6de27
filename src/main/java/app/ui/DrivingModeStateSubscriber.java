package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.route.model.DriveState;

import nl.talririx.views.DrivingModeView;

import rx.functions.Action1;

/**
 * Pushes each DriveState into the driving-mode view and then has the advice model send its speeds
 * again, so the view shows them for the new state.
 */
public final class DrivingModeStateSubscriber<T> implements Action1 {
    public final DrivingModeView drivingModeView;

    public DrivingModeStateSubscriber(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public void call(Object o) {
        DriveState driveState = (DriveState) o;
        DrivingModeView view = this.drivingModeView;
        // Throws on a null state, so setDrivingState never gets null.
        Intrinsics.checkNotNullExpressionValue(driveState, "driveState");
        DrivingModeView.setDrivingState(view, driveState);
        DrivingModeView.getAdviceModel(this.drivingModeView).updateSpeeds();
    }
}
