package com.google.android.material.bottomsheet;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material BottomSheetBehavior: places its CoordinatorLayout child as a bottom sheet
 * for the current state (expanded, half expanded, collapsed to the peek height, or hidden below
 * the parent) and tells its callback of state changes. No dragging. The fields keep their
 * Material names and are open to subclasses that lay the sheet out themselves.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    protected boolean fitToContents = true;
    protected int peekHeight;
    protected boolean peekHeightAuto = true;
    protected int peekHeightMin;
    protected int lastPeekHeight;
    protected int fitToContentsOffset;
    protected int halfExpandedOffset;
    protected int collapsedOffset;
    protected boolean hideable;
    protected boolean skipCollapsed;
    protected int state = STATE_COLLAPSED;
    protected ViewDragHelper viewDragHelper;
    protected final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
    };
    protected int parentHeight;
    protected WeakReference<V> viewRef;
    protected WeakReference<View> nestedScrollingChildRef;
    protected BottomSheetCallback callback;

    /** Told when the sheet moves or changes state. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    protected static class SavedState extends View.BaseSavedState {
        public final int state;

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }
    }

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        return (BottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        if (peekHeightAuto) {
            if (peekHeightMin == 0) peekHeightMin = (int) (64 * parent.getResources().getDisplayMetrics().density);
            lastPeekHeight = Math.max(peekHeightMin, parentHeight - parent.getWidth() * 9 / 16);
        } else {
            lastPeekHeight = peekHeight;
        }
        fitToContentsOffset = Math.max(0, parentHeight - child.getHeight());
        halfExpandedOffset = parentHeight / 2;
        calculateCollapsedOffset();
        child.offsetTopAndBottom(offsetFor(state) - child.getTop());
        viewRef = new WeakReference<>(child);
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    protected void calculateCollapsedOffset() {
        collapsedOffset = fitToContents ? Math.max(parentHeight - lastPeekHeight, fitToContentsOffset) : parentHeight - lastPeekHeight;
    }

    protected int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : 0;
    }

    protected View findScrollingChild(View view) {
        if (view.isNestedScrollingEnabled()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrolling = findScrollingChild(group.getChildAt(i));
                if (scrolling != null) return scrolling;
            }
        }
        return null;
    }

    int offsetFor(int state) {
        switch (state) {
            case STATE_EXPANDED: return getExpandedOffset();
            case STATE_HALF_EXPANDED: return halfExpandedOffset;
            case STATE_HIDDEN: return parentHeight;
            default: return collapsedOffset;
        }
    }

    public void setPeekHeight(int peekHeight) {
        peekHeightAuto = peekHeight == PEEK_HEIGHT_AUTO;
        if (!peekHeightAuto) this.peekHeight = Math.max(0, peekHeight);
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) view.requestLayout();
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public final int getState() {
        return state;
    }

    /**
     * Unlike Material, which rejects STATE_DRAGGING and STATE_SETTLING and animates the sheet
     * through STATE_SETTLING, this stub accepts any value. It moves the sheet at once, calling
     * onSlide once and onStateChanged once.
     */
    public final void setState(int newState) {
        if (newState == state) return;
        if (newState == STATE_HIDDEN && !hideable) throw new IllegalArgumentException("Illegal state argument: " + newState);
        if (newState == STATE_COLLAPSED && skipCollapsed && hideable) newState = STATE_HIDDEN;
        state = newState;
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) return;
        view.offsetTopAndBottom(offsetFor(newState) - view.getTop());
        if (callback != null) {
            int range = collapsedOffset - getExpandedOffset();
            callback.onSlide(view, range == 0 ? 0f : (float) (collapsedOffset - view.getTop()) / range);
            callback.onStateChanged(view, newState);
        }
    }
}
