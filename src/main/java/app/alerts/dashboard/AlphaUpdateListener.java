/*
 * Fades the dashboard alert in during the show animation by setting alpha to the animator's
 * current fraction, so opacity goes from 0 to 1 along with the slide.
 */
package app.alerts.dashboard;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShowAnimationFactory factory;

    public AlphaUpdateListener(ShowAnimationFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        RelativeLayout alertView = this.factory.alertView;
        alertView.setAlpha(it.getAnimatedFraction());
    }
}
