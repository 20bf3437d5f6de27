package app.swiperefresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Fades the progress view out as the animation runs, passing 1 at the start and 0 at the end to
 * the layout's setAnimationProgress method.
 */
public class ProgressFadeAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public ProgressFadeAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1.0f - interpolatedTime);
    }
}
