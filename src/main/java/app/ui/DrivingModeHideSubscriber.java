package app.ui;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.DrivingModeView;

import rx.functions.Action1;

/**
 * Receives a Boolean "hide" flag and applies it to the advice visibility of the driving-mode view,
 * then has the advice model send its speeds again.
 */
public final class DrivingModeHideSubscriber<T> implements Action1 {
    public final DrivingModeView drivingModeView;

    public DrivingModeHideSubscriber(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public void call(Object o) {
        Boolean hide = (Boolean) o;
        DrivingModeView view = this.drivingModeView;
        // Throws if the flag is null, before the unboxing on the next line.
        Intrinsics.checkNotNullExpressionValue(hide, "hide");
        DrivingModeView.setAdviceVisible(view, hide.booleanValue());
        DrivingModeView.getAdviceModel(this.drivingModeView).updateSpeeds();
    }
}
