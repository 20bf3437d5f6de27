package app.misc;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * Helper object to do focus requests on a view and make the soft keyboard appear,
 * and to clear that focus and hide the soft keyboard again.
 */
public final class KeyboardFocusHelper {

    /**
     * focusedView is static, so only one view is tracked across all callers.
     */
    public static final KeyboardFocusHelper instance = new KeyboardFocusHelper();

    /**
     * A weak reference, so a view that has been released can be collected and hideKeyboard then
     * does nothing.
     */
    public static WeakReference <View> focusedView;

    /**
     * Request focus for the view and then show the soft input view
     */
    public void showKeyboardFor(View view) {
        // This hides the keyboard and clears focus on the previously tracked view before switching
        // to the new one.
        if (focusedView != null) {
            hideKeyboard();
        }

        focusedView = new WeakReference <>(view);

        view.requestFocus();

        Context context = view.getContext();
        Object service = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Remove the focus of the current view and hide the software keyboard.
     */
    public void hideKeyboard() {
        View view = focusedView != null ? focusedView.get() : null;
        if (view != null) {
            view.clearFocus();
            Context context = view.getContext();
            Object service = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
            InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // The reference is cleared only when the view was still alive. If it was collected,
            // the stale reference stays in place until the next show.
            focusedView = null;
        }
    }
}
