/*
 * Fades out the view of the owning slide-out factory on each frame by setting alpha to one minus
 * the animated fraction, so a fraction of 0.25 gives alpha 0.75.
 */
package app.alert.ui;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlertSlideOutAnimatorFactory owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullParameter(it, "it");
        owner.view.setAlpha(1 - it.getAnimatedFraction());
    }
    public AlertFadeOutUpdateListener(AlertSlideOutAnimatorFactory owner){
        this.owner = owner;
    }
}
