/*
 * Horizontally scrolling tab bar that holds one TabIndicatorLayout strip and, on attach, scrolls
 * so that the tab for the ViewPager's current page sits in the middle. The strip is built in the
 * constructor from tabCount and selectedColor. Touch events are consumed without reaching the
 * scroll view, so the scroll position changes only through onAttachedToWindow.
 */
package nl.talririx.views.party3rd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.indicator.TabIndicatorLayout;

public class SlidingTabLayout extends HorizontalScrollView {
    public interface TabListener {}

    public int tabCount = 4;
    public int lastScrollX;
    public int selectedColor = getResources().getColor(R.color.tab_selected);
    public final TabIndicatorLayout tabStrip;
    public ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int parseColor = Color.parseColor("#8997a2");
        getResources().getColor(R.color.tab_selected);
        float dimension = getResources().getDimension(R.dimen.reports_overview_tabs_textsize);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // Field initializers have already run after super, so the strip gets tabCount 4 and the
        // tab_selected color.
        tabStrip = new TabIndicatorLayout(context, tabCount, selectedColor);
        addView(this.tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true without calling super marks every touch as handled and skips
        // HorizontalScrollView's own drag scrolling.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            int childCount = tabStrip.getChildCount();
            // Runs only when viewPager was assigned before attach and the page index names an
            // existing tab; a measured width of zero means the tab has not been laid out yet.
            if (childCount != 0 && currentItem >= 0 && currentItem < childCount) {
                View childAt = tabStrip.getChildAt(currentItem);
                if (childAt != null && childAt.getMeasuredWidth() != 0) {
                    // Center the selected tab in the visible area
                    int targetScrollX = ((0 + childAt.getLeft()) - (getWidth() / 2)) + (childAt.getWidth() / 2);
                    if (targetScrollX != lastScrollX) {
                        scrollTo(targetScrollX, 0);
                        lastScrollX = targetScrollX;
                    }
                }
            }
        }
    }
}
