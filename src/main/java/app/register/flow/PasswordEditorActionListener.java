/*
 * Reacts to the keyboard's Done action on the password field when the fragment reports its action
 * enabled. It drops focus and hides the soft keyboard for the view KeyboardFocusHelper tracks. It
 * then either registers the account directly or moves to the next step, depending on the app
 * flavor.
 */
package app.register.flow;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.misc.AppVariant;
import app.misc.KeyboardFocusHelper;

import java.lang.ref.WeakReference;

import nl.talririx.controllers.fragments.register.RegisterPasswordFragment;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterPasswordFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Other actions or an invalid password are not consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE || !this.fragment.isActionEnabled()) {
            return false;
        }
        // The helper holds the focused view weakly, so both the reference and the view it points
        // to may already be gone.
        WeakReference<View> reference = KeyboardFocusHelper.focusedView;
        if (reference != null) {
            View focusedView = reference.get();
            if (focusedView != null) {
                focusedView.clearFocus();
                Context context = focusedView.getContext();
                // A null context or a service of any other type leaves the manager null, and
                // hiding the keyboard is skipped.
                Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                // Clearing the shared reference after use stops a later call from acting on the
                // same view.
                KeyboardFocusHelper.focusedView = null;
            }
        }
        // Non-touring builds create the account from this step, while touring builds continue to
        // the next screen; both paths consume the event.
        if (!AppVariant.isTouringFlavor()) {
            RegisterPasswordFragment.registerAccountFrom(this.fragment);
            return true;
        }
        RegisterPasswordFragment.navigateNextFrom(this.fragment);
        return true;
    }

    public PasswordEditorActionListener(RegisterPasswordFragment registerPasswordFragment) {
        this.fragment = registerPasswordFragment;
    }
}
