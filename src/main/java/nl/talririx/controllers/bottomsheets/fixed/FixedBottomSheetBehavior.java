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

/**
 * Keeps the sheet's first-layout state picked from saved state, then lays out and offsets the
 * sheet on every pass.
 */
public class FixedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public boolean firstLayout = true;

    public FixedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (firstLayout) {
            // On the first layout, take the state from a saved state, never a dragging or settling one
            BottomSheetBehavior.SavedState ss = new BottomSheetBehavior.SavedState(super.onSaveInstanceState(parent, child), STATE_HIDDEN);
            ss.getSuperState();
            // A sheet saved mid-drag or mid-settle would have no target offset after a restore, so
            // it starts collapsed instead.
            l = (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) ? STATE_COLLAPSED : ss.state;
            // Cleared so later layouts keep whatever state the sheet has reached rather than
            // re-reading saved state.
            firstLayout = false;
        }

        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }

        // Read before the parent lays the child out, so a sheet that is dragging or settling can
        // be moved back to where it was.
        int savedTop = child.getTop();

        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);

        // Offset the bottom sheet
        q = parent.getHeight();
        if (d) {
            if (e == 0) {
                e = parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
            }
            // Keeps the 16:9 rule: a 1080 px wide, 1920 px tall parent gives 1920 - 607 = 1313,
            // unless the minimum peek height is larger.
            f_3 = Math.max(e, q - parent.getWidth() * 9 / 16);
        } else {
            f_3 = c;
        }
        // Clamped to zero so a sheet taller than the parent never gets a negative offset.
        g = Math.max(0, q - child.getHeight());
        h = q / 2;
        b();
        if (l == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, c());
        } else if (l == STATE_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, h);
        } else if (j && l == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, q);
        } else if (l == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, i);
        } else if (l == STATE_DRAGGING || l == STATE_SETTLING) {
            // Undoes the parent's layout so a sheet in motion does not jump.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (m == null) {
            m = ViewDragHelper.create(parent, z);
        }
        r = new WeakReference<>(child);
        s = new WeakReference<>(a(child));

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Any throwable from touch handling is logged and the event is reported as not handled, so
        // a gesture fault never crashes the app.
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (Throwable t) {
            ReportLogger.logger.error("Error occured in FixedBottomSheetBehavior");
            return false;
        }
    }
}
