package androidx.customview.widget;

import android.view.ViewGroup;

/** Stand-in for AndroidX ViewDragHelper: made for a parent and a callback; views here are not dragged. */
public class ViewDragHelper {
    final ViewGroup parent;
    final Callback callback;

    ViewDragHelper(ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    public static ViewDragHelper create(ViewGroup forParent, Callback callback) {
        return new ViewDragHelper(forParent, callback);
    }

    /** Decides what may be dragged. */
    public abstract static class Callback {
    }
}
