package app.swiperefresh.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 将进度视图移动到目标位置的偏移动画
 **/
public class OffsetAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public OffsetAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // 设置进度条的目标出现区域
        int targetTop;
        // When J is false the distance z is subtracted from A; Math.abs makes the sign of z
        // irrelevant.
        if (!refreshLayout.J) {
            targetTop = refreshLayout.A - Math.abs(refreshLayout.z);
        } else {
            targetTop = refreshLayout.A;
        }

        // Interpolates from x to the target top, so at time 0 the view sits at x and at time 1 at
        // targetTop.
        int endTarget = refreshLayout.x + (int) ((targetTop - refreshLayout.x) * interpolatedTime);
        // b takes a relative offset, so the current top of v is subtracted to turn the absolute
        // position into a delta.
        int offset = endTarget - refreshLayout.v.getTop();

        refreshLayout.b(offset);
        ProgressDrawable progress = refreshLayout.C;
        // The arrow shrinks from full size to zero while the view moves; the drawable is
        // invalidated so the change is redrawn.
        float arrowScale = 1.0f - interpolatedTime;
        ProgressDrawable.Ring ring = progress.ring;
        if (arrowScale != ring.arrowScale) {
            ring.arrowScale = arrowScale;
        }
        progress.invalidateSelf();
    }
}
