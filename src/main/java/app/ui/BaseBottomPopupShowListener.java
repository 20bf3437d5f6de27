/*
 * Runs when a popup's animation ends: it expires the popup's state holder if the popup is
 * dismissable, clears the expanded flag, and publishes a PopupMovementState with SheetState.SHOWN
 * on the popup's state subject. Finally it invokes the onHide callback, so subscribers to the
 * subject are notified before that callback runs.
 */
package app.ui;

import androidx.dynamicanimation.animation.DynamicAnimation;

import app.popup.PopupMovementState;
import app.model.SheetState;

import event.bus.EventBusSubscriber;

import nl.talririx.views.BaseBottomPopupView;

public final class BaseBottomPopupShowListener implements DynamicAnimation.OnAnimationEndListener {
    public final BaseBottomPopupView popup;

    public BaseBottomPopupShowListener(BaseBottomPopupView baseBottomPopupView) {
        this.popup = baseBottomPopupView;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean z, float f, float f2) {
        // Only dismissable popups notify the state holder that they have expired.
        if (this.popup.isDismissable()) {
            this.popup.getStateHolder().onExpired();
        }
        this.popup.setExpanded(false);
        EventBusSubscriber stateSubject = this.popup.getStateSubject();
        PopupMovementState popupMovementState = new PopupMovementState(SheetState.SHOWN, 0, 2);
        // The state is pushed straight into the subscriber's subject, so anything observing it
        // receives SHOWN at this point.
        stateSubject.subject.onNext(popupMovementState);
        this.popup.getOnHide().invoke();
    }
}
