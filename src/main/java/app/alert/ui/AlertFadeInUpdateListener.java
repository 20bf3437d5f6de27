/*
 * On each animation frame, fades in the view of the owning slide-in factory by setting its alpha
 * to the animator's current animated fraction.
 */
package app.alert.ui;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlertSlideInAnimatorFactory owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.view.setAlpha(it.getAnimatedFraction());
    }

    public AlertFadeInUpdateListener(AlertSlideInAnimatorFactory owner){
        this.owner = owner;
    }
}
