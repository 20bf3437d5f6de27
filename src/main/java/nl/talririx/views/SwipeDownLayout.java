/*
 * A container that finishes its hosting activity when the user drags down at least 200 dp from the
 * touch start and lifts the finger. dispatchTouchEvent records the start on down, tracks the
 * latest downward position on move and checks the distance on up.
 */
package nl.talririx.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.navigation.checker.DimensionUtils;

public class SwipeDownLayout extends FrameLayout {

    public float downY = 0, lastY = 0;

    public final float swipeThreshold = DimensionUtils.dpToPx(200);

    public Activity activity;

    public SwipeDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be an Activity, or this cast throws ClassCastException at construction.
        this.activity = (Activity) getContext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every event is consumed here and never passed to super, so child views receive no touch
        // events.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_UP:
                // Compares the distance from downY to the last y position against the threshold.
                if (lastY - downY >= swipeThreshold) {
                    activity.finish();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving above the start sets lastY to 0, which cancels the swipe until the finger
                // comes back below downY. For example, a touch down at 100 px and up after a move
                // to 350 px gives 250 px, which is compared with the threshold in pixels.
                if (ev.getY() >= downY) {
                    lastY = ev.getY();
                } else {
                    lastY = 0;
                }
                break;
        }

        return true;
    }
}
