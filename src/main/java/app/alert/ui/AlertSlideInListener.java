/*
 * Sets the alert view's state around the slide-in animation. On start the view becomes visible,
 * clickable and focusable. On end or cancel, translation is pinned to 0 and alpha to 1, so an
 * interrupted run still leaves the view fully shown.
 */
package app.alert.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AlertSlideInListener extends AnimatorListenerAdapter {
    public final AlertSlideInAnimatorFactory owner;

    @Override
    public void onAnimationCancel(Animator it) {
        owner.view.setTranslationY(0F);
        owner.view.setAlpha(1F);
        owner.view.postInvalidate();
    }

    @Override
    public void onAnimationEnd(Animator it) {
        owner.view.setTranslationY(0F);
        owner.view.setAlpha(1F);
        owner.view.postInvalidate();
    }

    @Override
    public void onAnimationStart(Animator it) {
        owner.view.setVisibility(View.VISIBLE);
        owner.view.setClickable(true);
        owner.view.setFocusable(true);
    }

    public AlertSlideInListener(AlertSlideInAnimatorFactory owner){
        this.owner = owner;
    }
}
