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
        // Without a custom start the original offset top is subtracted from the spinner end;
        // Math.abs makes its sign irrelevant.
        if (!refreshLayout.mUsingCustomStart) {
            targetTop = refreshLayout.mSpinnerOffsetEnd - Math.abs(refreshLayout.mOriginalOffsetTop);
        } else {
            targetTop = refreshLayout.mSpinnerOffsetEnd;
        }

        // Interpolates from mFrom to the target top, so at time 0 the view sits at mFrom and at
        // time 1 at targetTop.
        int endTarget = refreshLayout.mFrom + (int) ((targetTop - refreshLayout.mFrom) * interpolatedTime);
        // setTargetOffsetTopAndBottom takes a relative offset, so the current top of the circle
        // view is subtracted to turn the absolute position into a delta.
        int offset = endTarget - refreshLayout.mCircleView.getTop();

        refreshLayout.setTargetOffsetTopAndBottom(offset);
        ProgressDrawable progress = refreshLayout.mProgress;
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
