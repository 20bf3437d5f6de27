/*
 * Reacts to popup movement states by logging each one and, in portrait only, starting the
 * driving-mode view's animations. In landscape the state is logged and nothing else happens.
 */
package app.ui;

import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import app.popup.PopupMovementState;

import nl.talririx.views.DrivingModeView;

import rx.functions.Action1;

public final class DrivingModeStateChangeSubscriber<T> implements Action1 {
    public final DrivingModeView drivingModeView;

    public DrivingModeStateChangeSubscriber(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public void call(Object o) {
        PopupMovementState popupMovementState = (PopupMovementState) o;
        LoggingKt.log(LoggingKt.getDefaultLogger(), "DrivingModeView state changed: " + popupMovementState.state);
        if (AppUtils.Helpers.isPortrait(this.drivingModeView.getContext())) {
            // BEFORE_SHOWING and SHOWN both resize the view through animateHeight, and
            // SLIDING_DOWN shows it with an animation. Any other state does nothing.
            switch (popupMovementState.state) {
                case BEFORE_SHOWING:
                case SHOWN:
                    this.drivingModeView.animateHeight();
                    return;
                case SLIDING_DOWN:
                    this.drivingModeView.showWithAnimation();
                    return;
                default:
                    return;
            }
        }
    }
}
