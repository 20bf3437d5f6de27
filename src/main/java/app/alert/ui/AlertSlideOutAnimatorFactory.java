/*
 * Each invoke builds a fresh 200 ms animator that moves the alert view from 0 up to minus its
 * shadow height. It fades the view out through AlertFadeOutUpdateListener and hides it through
 * AlertSlideOutListener. It sets no custom interpolator and does not move the view before
 * starting.
 */
package app.alert.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class AlertSlideOutAnimatorFactory extends Lambda implements Function0 {
    public final MapAlertView view;

    @Override
    public Object invoke(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0F, -view.shadowHeight);
        animator.setDuration((long) 200);
        ValueAnimator.AnimatorUpdateListener updateListener = new AlertFadeOutUpdateListener(this);
        animator.addUpdateListener(updateListener);
        animator.addListener(new AlertSlideOutListener(this));
        return animator;
    }

    public AlertSlideOutAnimatorFactory(MapAlertView view){
        super(0);
        this.view = view;
    }
}
