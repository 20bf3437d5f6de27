/*
 * Switches the dashboard alert into its shown state around the show animation. The view becomes
 * visible and clickable when the animation starts. On end or cancel it snaps to its resting
 * position at full opacity, with its optional sections hidden.
 */
package app.alerts.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final ShowAnimationFactory factory;

    public ShowAnimationListener(ShowAnimationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility is set before the first frame, because a gone view would not draw the slide.
        this.factory.alertView.setVisibility(View.VISIBLE);
        this.factory.alertView.setClickable(true);
        this.factory.alertView.setFocusable(true);
        this.factory.alertView.requestLayout();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.factory.alertView.setTranslationY(0.0f);
        this.factory.alertView.setAlpha(1.0f);
        this.factory.alertView.hideOptionalSections();
        this.factory.alertView.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel does the same as end, so an interrupted show still ends fully in place and
        // opaque.
        this.factory.alertView.setTranslationY(0.0f);
        this.factory.alertView.setAlpha(1.0f);
        this.factory.alertView.hideOptionalSections();
        this.factory.alertView.requestLayout();
    }
}
