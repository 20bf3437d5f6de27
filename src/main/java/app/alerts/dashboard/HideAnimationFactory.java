/*
 * Builds the 200 ms animator that slides the dashboard alert down by its own height while fading
 * it out, and attaches a listener that leaves the view gone afterwards.
 */
package app.alerts.dashboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class HideAnimationFactory extends Lambda<Animator> implements Function0<Animator> {
    public final DashboardAlertView alertView;

    public HideAnimationFactory(DashboardAlertView alertView) {
        super(0);
        this.alertView = alertView;
    }

    @Override
    public Animator invoke() {
        // measure(0, 0) passes UNSPECIFIED specs so the view reports its natural height even
        // before layout; for a height of 120 px, translationY runs from 0 to 120.
        this.alertView.measure(0, 0);
        ObjectAnimator hideAnimation;
        RelativeLayout dashboardAlertView = this.alertView;
        float[] values = new float[2];
        values[0] = 0.0f;
        values[1] = (float) dashboardAlertView.getMeasuredHeight();
        hideAnimation = ObjectAnimator.ofFloat(dashboardAlertView, "translationY", values);
        hideAnimation.setDuration(200);
        hideAnimation.addUpdateListener(new HideAlphaUpdateListener(this));
        hideAnimation.addListener(new HideAnimationListener(this));
		return hideAnimation;
    }
}
