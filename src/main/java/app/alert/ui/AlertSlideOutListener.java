/*
 * Puts the alert view into its hidden resting state when the slide-out animation ends or is
 * cancelled. The view is moved up by its shadow height, set to gone, made transparent, and made
 * neither clickable nor focusable. Both callbacks run the same steps, so a cancelled slide-out
 * still leaves the view hidden at the offset the slide-in animator starts from.
 */
package app.alert.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class AlertSlideOutListener extends AnimatorListenerAdapter {

    public final AlertSlideOutAnimatorFactory owner;

    @Override
    public void onAnimationEnd(Animator it) {
        owner.view.setTranslationY(-owner.view.shadowHeight);
        owner. view.setVisibility(View.GONE);
        owner. view.setAlpha(0F);
        owner. view.setClickable(false);
        owner. view.setFocusable(false);
        owner. view.postInvalidate();
    }

    @Override
    public void onAnimationCancel(Animator it) {
        owner.view.setTranslationY(-owner.view.shadowHeight);
        owner. view.setVisibility(View.GONE);
        owner. view.setAlpha(0F);
        owner. view.setClickable(false);
        owner. view.setFocusable(false);
        owner. view.postInvalidate();
    }

    public AlertSlideOutListener(AlertSlideOutAnimatorFactory owner){
        this.owner = owner;
    }
}
