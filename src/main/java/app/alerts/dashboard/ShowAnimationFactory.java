/*
 * Builds the 200 ms animator that slides the dashboard alert up from one height below its place
 * while fading it in, and attaches a listener that shows the view at the start and settles it at
 * the end.
 */
package app.alerts.dashboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class ShowAnimationFactory extends Lambda<Animator> implements Function0<Animator> {
    public final DashboardAlertView alertView;

    public ShowAnimationFactory(DashboardAlertView alertView) {
        super(0);
        this.alertView = alertView;
    }

    @Override
    public Animator invoke() {
        // measure(0, 0) uses UNSPECIFIED specs so the start offset is the view's natural height;
        // at 120 px, translationY animates from 120 to 0.
        this.alertView.measure(0, 0);
        ObjectAnimator showAnimation;
        RelativeLayout dashboardAlertView = this.alertView;
        float[] values = new float[2];
        values[0] = (float) dashboardAlertView.getMeasuredHeight();
        values[1] = 0.0f;
        showAnimation = ObjectAnimator.ofFloat(dashboardAlertView, "translationY", values);
        showAnimation.setDuration(200);
        showAnimation.addUpdateListener(new AlphaUpdateListener(this));
        showAnimation.addListener(new ShowAnimationListener(this));
		return showAnimation;
    }
}
