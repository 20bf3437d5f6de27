package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.swiperefresh.animation.ProgressDrawable;

/**
 * Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout holding a circle view that shows the
 * progress drawable. The member names are those the app's decompiled animations
 * (app.swiperefresh.animation) use.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Whether a custom start position is used. */
    public boolean J;
    /** The spinner's end offset, its original offset top, and the offset an animation starts from. */
    public int A, z, x;
    /** The scale a scale-down animation starts from. */
    public float y = 1f;
    public final ProgressDrawable C = new ProgressDrawable();
    public final ImageView v;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        // No touch or nested scrolling, so no pull starts a refresh, unlike AndroidX.
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        v = new ImageView(context);
        v.setImageDrawable(C);
        addView(v, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /** Moves the circle view by offset pixels. */
    public void b(int offset) {
        v.offsetTopAndBottom(offset);
    }

    /** Moves the circle view from x towards its start position z by the interpolated time. */
    public void c(float interpolatedTime) {
        b(x + (int) ((z - x) * interpolatedTime) - v.getTop());
    }

    /** Scales the circle view. */
    public void d(float scale) {
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
