/*
 * Puts the dashboard alert into its hidden state once the hide animation stops, whether it ran to
 * the end or was cancelled, so an interrupted hide does not leave a half-visible view.
 */
package app.alerts.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final HideAnimationFactory factory;

    public HideAnimationListener(HideAnimationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // The view is parked one measured height above its place (for example -120 for a 120 px
        // view), set to gone, made transparent and made neither clickable nor focusable, so it
        // cannot be seen or take touches.
        this.factory.alertView.setTranslationY(-((float) this.factory.alertView.getMeasuredHeight()));
        this.factory.alertView.setVisibility(View.GONE);
        this.factory.alertView.setAlpha(0.0f);
        this.factory.alertView.setClickable(false);
        this.factory.alertView.setFocusable(false);
        this.factory.alertView.requestLayout();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.factory.alertView.setTranslationY(-((float) this.factory.alertView.getMeasuredHeight()));
        this.factory.alertView.setVisibility(View.GONE);
        this.factory.alertView.setAlpha(0.0f);
        this.factory.alertView.setClickable(false);
        this.factory.alertView.setFocusable(false);
        this.factory.alertView.requestLayout();
    }
}
