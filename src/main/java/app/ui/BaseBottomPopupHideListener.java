/*
 * Runs when a popup's animation ends: it makes the popup invisible, sets its expanded flag to
 * true, invokes its onShow callback and then calls dismiss(false). It runs these steps in that
 * order every time the animation ends, whether or not it was cancelled.
 */
package app.ui;

import android.view.View;
import androidx.dynamicanimation.animation.DynamicAnimation;

import nl.talririx.views.BaseBottomPopupView;

public final class BaseBottomPopupHideListener implements DynamicAnimation.OnAnimationEndListener {
    public final BaseBottomPopupView popup;

    public BaseBottomPopupHideListener(BaseBottomPopupView baseBottomPopupView) {
        this.popup = baseBottomPopupView;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // INVISIBLE keeps the popup's layout space while hiding it.
        this.popup.setVisibility(View.INVISIBLE);
        this.popup.setExpanded(true);
        this.popup.getOnShow().invoke();
        this.popup.dismiss(false);
    }
}
