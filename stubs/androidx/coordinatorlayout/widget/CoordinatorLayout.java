package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children may carry a Behavior
 * (from {@code app:layout_behavior}) that lays them out and may take their touches.
 */
public class CoordinatorLayout extends FrameLayout {
    final HashMap<View, Rect> frames = new HashMap<>();
    View touchOwner;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            frames.put(child, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            Behavior behavior = behaviorOf(child);
            // The return value is ignored and FrameLayout has already placed the child; AndroidX
            // places it itself only when this returns false.
            if (behavior != null) behavior.onLayoutChild(this, child, getLayoutDirection());
        }
    }

    /** Lays the child out where this layout places it. */
    public void onLayoutChild(View child, int layoutDirection) {
        Rect frame = frames.get(child);
        if (frame != null) child.layout(frame.left, frame.top, frame.right, frame.bottom);
    }

    static Behavior behaviorOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).behavior : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) touchOwner = null;
        for (int i = getChildCount() - 1; i >= 0 && touchOwner == null; i--) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && behavior.onInterceptTouchEvent(this, child, event)) touchOwner = child;
        }
        return touchOwner != null || super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        Behavior behavior = touchOwner == null ? null : behaviorOf(touchOwner);
        return behavior != null ? behavior.onTouchEvent(this, touchOwner, event) : super.onTouchEvent(event);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Lays out a child and may take its touches. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
            return View.BaseSavedState.EMPTY_STATE;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"layout_behavior".equals(attrs.getAttributeName(i))) continue;
                String name = attrs.getAttributeValue(i);
                // Only dot-prefixed names get the app package; AndroidX also prefixes names
                // without a dot with its own widget package.
                if (name.startsWith(".")) name = context.getPackageName() + name;
                try {
                    behavior = (Behavior) context.getClassLoader().loadClass(name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }

        public Behavior getBehavior() {
            return behavior;
        }
    }
}
