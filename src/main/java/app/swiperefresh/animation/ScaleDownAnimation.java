/*
 * Shrinks the progress view from the layout's mStartingScale to zero. In each frame it also passes
 * the same interpolated time to the layout's moveToStart.
 */
package app.swiperefresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScaleDownAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public ScaleDownAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Scales from mStartingScale down to 0: at time 0 this passes mStartingScale, at time 1 it passes 0.
        refreshLayout.setAnimationProgress(-refreshLayout.mStartingScale * interpolatedTime + refreshLayout.mStartingScale);
        // This runs after the scale update with the same time value, so scale and position advance
        // together each frame.
        refreshLayout.moveToStart(interpolatedTime);
    }
}
