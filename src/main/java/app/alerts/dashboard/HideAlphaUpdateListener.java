/*
 * Fades the dashboard alert out during the hide animation by setting alpha to one minus the
 * animator's fraction, so opacity drops from 1 to 0 as the view slides.
 */
package app.alerts.dashboard;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

public final class HideAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HideAnimationFactory factory;

    public HideAlphaUpdateListener(HideAnimationFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        RelativeLayout alertView = this.factory.alertView;
        alertView.setAlpha(1.0f - it.getAnimatedFraction());
    }
}
