/*
 * A tab bar that watches touches passing to its children for a swipe along one axis. It reports
 * previous or next to a listener when the finger moves more than 100 dp. The axis comes from an
 * XML attribute, and the view only observes the gesture, since it always returns the superclass's
 * interception result.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.navigation.checker.DimensionUtils;

public class CustomTabLayout extends RelativeLayout {

    public float touchStart = 0.0f;
    public float touchCurrent = 0.0f;

    public OnTabSwipeListener listener;

    /**
     * Converted to pixels once, when the view is constructed.
     */
    public final float swipeThreshold = DimensionUtils.dpToPx(100);

    public interface OnTabSwipeListener {
        void onTabPrevOrNext(boolean next);
    }

    public void setListener(OnTabSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * Read from attribute index 0 in the XML constructor; it chooses Y instead of X.
     */
    public boolean verticalSwipe = false;

    public CustomTabLayout(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_main_tabs, this);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CustomTabLayout, 0, 0);

        verticalSwipe = a.getBoolean(0, false);

        a.recycle();

        inflate(getContext(), R.layout.view_main_tabs, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swipes are tracked only when a listener is set and the enable_tablayout_swipe_gesture
        // resource is true.
        if (listener != null && getResources().getBoolean(R.bool.enable_tablayout_swipe_gesture)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart = verticalSwipe ? ev.getY() : ev.getX();
                    touchCurrent = touchStart;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // If no MOVE event arrives, touchCurrent keeps the DOWN position, so a simple
                    // tap is not taken for a swipe.
                    touchCurrent = verticalSwipe ? ev.getY() : ev.getX();

                    break;
                // The UP position itself is not read; the last MOVE position is compared. For
                // example, with a 300 px threshold and a start of 50, a last move at 400 reports
                // next (true), and one at −260 reports previous.
                case MotionEvent.ACTION_UP:
                    if (verticalSwipe) {
                        if (touchCurrent > touchStart + swipeThreshold) {
                            listener.onTabPrevOrNext(true);
                        } else if (touchCurrent < touchStart - swipeThreshold) {
                            listener.onTabPrevOrNext(false);
                        }
                    }
                    else {
                        if (touchCurrent > touchStart + swipeThreshold) {
                            listener.onTabPrevOrNext(true);
                        } else if (touchCurrent < touchStart - swipeThreshold) {
                            listener.onTabPrevOrNext(false);
                        }
                    }
                    break;
            }
        }

        // Returning the superclass's value means children keep getting the events; the method only
        // watches them.
        return super.onInterceptTouchEvent(ev);
    }
}
