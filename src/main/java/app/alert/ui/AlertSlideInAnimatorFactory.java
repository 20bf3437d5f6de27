/*
 * Each invoke builds a fresh 200 ms animator that slides the alert view from minus its shadow
 * height down to 0 with an overshoot. It fades the view in through AlertFadeInUpdateListener and
 * settles its final state through AlertSlideInListener.
 */
package app.alert.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class AlertSlideInAnimatorFactory extends Lambda implements Function0 {

    public final MapAlertView view;

    public AlertSlideInAnimatorFactory(MapAlertView view){
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke(){
        // Moves the view to the start offset immediately, before the animator is started.
        view.setTranslationY(-view.shadowHeight);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -view.shadowHeight, 0.0F);
        animator.setDuration((long) 200);
        ValueAnimator.AnimatorUpdateListener updateListener = new AlertFadeInUpdateListener(this);
        animator.addUpdateListener(updateListener);
        // Tension 1.5 makes the view pass 0 slightly before settling back.
        animator.setInterpolator(new OvershootInterpolator(1.5F));
        animator.addListener(new AlertSlideInListener(this));
        return animator;
    }
}
