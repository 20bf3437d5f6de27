/*
 * Animates the alpha of the layout's mProgress drawable linearly between two integer alpha values
 * that stay fixed for the animation's lifetime.
 */
package app.swiperefresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 改变进度条透明度的动画
 **/
public class ProgressAlphaAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;
    public final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout refreshLayout, int startAlpha, int endAlpha) {
        this.refreshLayout = refreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The blend is truncated to int. For example, start 76 and end 255 at time 0.5 give 76 +
        // 89.5 = 165.5, so 165 is set.
        this.refreshLayout.mProgress.setAlpha((int) (startAlpha
                + ((endAlpha - startAlpha) * interpolatedTime)));
    }
}
