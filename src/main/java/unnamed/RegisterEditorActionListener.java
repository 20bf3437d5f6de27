/*
 * Reacts to the keyboard action key in the registration name form, with the target a
 * RegisterNameFragment. Action 0 moves focus to the last-name field. Action 1 hides the keyboard
 * and clicks the continue button, so pressing done acts like tapping continue. Returning false
 * tells the TextView the event was not used, so default handling runs.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.misc.KeyboardFocusHelper;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.fragments.register.RegisterNameFragment;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
    public final Object target;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = true;
        switch (this.action) {
            case 0:
                // Only IME_ACTION_DONE is handled; other action ids return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((NightmodeTextInputEditText) ((RegisterNameFragment) this.target).getCachedView(R.id.fragmentRegisterLastNameInputEditText)).requestFocus();
                    return handled;
                }
                handled = false;
                return handled;
            case 1:
                // Both the done action and isActionEnabled on the fragment are required; otherwise
                // nothing happens and false is returned.
                if (actionId != EditorInfo.IME_ACTION_DONE || !((RegisterNameFragment) this.target).isActionEnabled()) {
                    return false;
                }
                // Hide the soft keyboard for the view that last took focus
                WeakReference<View> focusedView = KeyboardFocusHelper.focusedView;
                // focusedView is static state shared through KeyboardFocusHelper. It is reset to
                // null only when the referenced view is still reachable; a reference whose view is
                // gone is left in place.
                if (focusedView != null) {
                    View view = focusedView.get();
                    if (view != null) {
                        view.clearFocus();
                        Context context = view.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        // The instanceof check makes a missing or unexpected service yield null,
                        // and then the hide call is skipped.
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
                ((NightmodeTextView) ((RegisterNameFragment) this.target).getCachedView(R.id.fragmentRegisterNameContinueButton)).performClick();
                return true;
            default:
                throw null;
        }
    }

    public RegisterEditorActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
