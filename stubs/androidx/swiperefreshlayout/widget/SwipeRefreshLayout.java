/*
 * Holds only a circle view showing the progress drawable; unlike AndroidX, it has no pull gesture
 * or refresh listener.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.swiperefresh.animation.ProgressDrawable;

/**
 * Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout holding a circle view that shows the
 * progress drawable, with the members that the app's animations (app.swiperefresh.animation) use.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Whether a custom start position is used. */
    public boolean mUsingCustomStart;
    /** The spinner's end offset, its original offset top, and the offset an animation starts from. */
    public int mSpinnerOffsetEnd, mOriginalOffsetTop, mFrom;
    /** The scale a scale-down animation starts from. */
    public float mStartingScale = 1f;
    public final ProgressDrawable mProgress = new ProgressDrawable();
    public final ImageView mCircleView;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mCircleView = new ImageView(context);
        mCircleView.setImageDrawable(mProgress);
        addView(mCircleView, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /** Moves the circle view by offset pixels. */
    public void setTargetOffsetTopAndBottom(int offset) {
        // AndroidX also brings the circle to the front and stores its new top; this only moves it.
        mCircleView.offsetTopAndBottom(offset);
    }

    /** Moves the circle view from mFrom towards its start position by the interpolated time. */
    public void moveToStart(float interpolatedTime) {
        setTargetOffsetTopAndBottom(mFrom + (int) ((mOriginalOffsetTop - mFrom) * interpolatedTime) - mCircleView.getTop());
    }

    /** Scales the circle view. */
    public void setAnimationProgress(float scale) {
        mCircleView.setScaleX(scale);
        mCircleView.setScaleY(scale);
    }
}
