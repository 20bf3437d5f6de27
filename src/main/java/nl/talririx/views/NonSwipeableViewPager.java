package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager of the main tabs that only changes page through the tab bar: touches never swipe it.
 */
public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting lets the pages' own views keep all their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are never consumed, so the page changes only when the tab bar sets it.
        return false;
    }
}
