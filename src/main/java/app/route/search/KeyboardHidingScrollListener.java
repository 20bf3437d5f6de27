/*
 * Clears focus from the view stored in the shared KeyboardFocusHelper.focusedView weak reference
 * and hides the soft keyboard whenever the list's scroll state changes, including when a scroll
 * starts or settles. After hiding, it sets that shared reference to null, so later state changes
 * do nothing until some other code stores a new focused view. The fragment passed to the
 * constructor is not kept.
 */
package app.route.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.KeyboardFocusHelper;
import app.util.LocalizedText;

import java.lang.ref.WeakReference;

/**
 * Clears the focused view and hides the keyboard when the list's scroll state changes.
 */
public class KeyboardHidingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Takes the fragment argument but stores nothing, so the listener holds no reference to the
     * fragment.
     */
    public KeyboardHidingScrollListener(RouteSearchFragment fragment) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Remove the focus from the focused view and hide the keyboard.
        WeakReference<View> weakReference = KeyboardFocusHelper.focusedView;
        if (weakReference != null) {
            View view = weakReference.get();
            // Runs only while the weakly referenced view is still alive; if it has been collected,
            // the stale reference is left in place.
            if (view != null) {
                view.clearFocus();
                Context context = view.getContext();
                Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
                // A context that returns no service, or returns something that is not an
                // InputMethodManager, is treated like a missing service, and the keyboard is then
                // left as it is.
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    LocalizedText.hideSoftInput(view, "this", inputMethodManager, 0);
                }
                // Clearing the shared reference here stops the next scroll event from clearing
                // focus and hiding the keyboard a second time.
                KeyboardFocusHelper.focusedView = null;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
