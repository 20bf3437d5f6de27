/*
 * Keeps the library bottom sheet's dragging but lays the child out itself. On each layout pass it
 * lets the CoordinatorLayout place the child, then works out the peek, fit-to-contents,
 * half-expanded and collapsed offsets from the parent size, and moves the child to the offset for
 * the current state. The first pass also turns a dragging or settling state into collapsed, so a
 * sheet never starts mid-gesture. Touch interception goes to the library, but any throwable it
 * raises is logged and the event is treated as not intercepted.
 */
package nl.talririx.controllers.bottomsheets.fixed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.logging.ReportLogger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

import lu.rtl.newmedia.rtltrafic.R;

public class FixedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * True until the first onLayoutChild call clears it, so the state correction runs once for
     * each behavior instance.
     */
    public boolean firstLayout = true;

    public FixedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (firstLayout) {
            // On the first layout, take the state from a saved state, never a dragging or settling one
            BottomSheetBehavior.SavedState ss = new BottomSheetBehavior.SavedState(super.onSaveInstanceState(parent, child), state);
            ss.getSuperState();
            state = (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) ? STATE_COLLAPSED : ss.state;
            firstLayout = false;
        }

        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }

        // Read before the parent lays the child out again, so a sheet that is being dragged or is
        // settling can be put back where it was.
        int savedTop = child.getTop();

        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);

        // Offset the bottom sheet
        parentHeight = parent.getHeight();
        if (peekHeightAuto) {
            if (peekHeightMin == 0) {
                peekHeightMin = parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
            }
            // The math is integer: a 1920 px tall, 1080 px wide parent gives 1080 * 9 / 16 = 607,
            // so 1920 - 607 = 1313, unless the minimum is larger.
            lastPeekHeight = Math.max(peekHeightMin, parentHeight - parent.getWidth() * 9 / 16);
        } else {
            lastPeekHeight = peekHeight;
        }
        // A 1920 px parent and a 1200 px child give 720; a child taller than the parent is clamped
        // to 0.
        fitToContentsOffset = Math.max(0, parentHeight - child.getHeight());
        halfExpandedOffset = parentHeight / 2;
        calculateCollapsedOffset();
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedOffset);
        } else if (hideable && state == STATE_HIDDEN) {
            // Moves the sheet fully below the parent. A hidden state without hideable matches no
            // branch here, so the sheet keeps the parent's placement.
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // Undoes the parent's placement, so the drag or settle goes on from the top the sheet
            // had before layout.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        // The drag helper is created once and reused, while the view references are rebuilt on
        // every pass.
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));

        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (Throwable t) {
            // Any throwable is swallowed here, errors included, and the event is reported as not
            // intercepted.
            ReportLogger.logger.error("Error occured in FixedBottomSheetBehavior");
            return false;
        }
    }
}
