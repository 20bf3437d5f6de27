/*
 * Makes the keyboard's Done action on the phone number field act like tapping Continue, but only
 * while the fragment reports its action as enabled. Before the click it clears focus from the view
 * held in KeyboardFocusHelper.focusedView, hides the soft keyboard for that view's window, and
 * resets the shared reference to null. It returns true to consume the action; any other action, or
 * a disabled state, returns false and leaves default handling in place.
 */
package app.register.flow;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.KeyboardFocusHelper;
import nl.talririx.controllers.fragments.register.RegisterPhoneNumberFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterPhoneEditorActionListener implements TextView.OnEditorActionListener {

    public final RegisterPhoneNumberFragment fragment;

    public RegisterPhoneEditorActionListener(RegisterPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && this.fragment.isActionEnabled()) {
            View focused = null;
            // focusedView is a shared static weak reference. Its view may already be collected,
            // and a null result skips the focus and keyboard steps.
            WeakReference<View> reference = KeyboardFocusHelper.focusedView;
            if (reference != null) {
                focused = reference.get();
            }

            if (focused != null) {
                focused.clearFocus();
                Context ctx = focused.getContext();
                Object service;
                if (ctx != null) {
                    service = ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    service = null;
                }

                InputMethodManager imm;
                // The instanceof test also fails for a null service, so hideSoftInputFromWindow is
                // reached only with a real InputMethodManager.
                if ((imm = service instanceof InputMethodManager ? (InputMethodManager) service : null) != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }

                KeyboardFocusHelper.focusedView = null;
            }

            ((NightmodeTextView) this.fragment.requireView().findViewById(R.id.registerPhoneNumberFragmentContinueButton)).performClick();
            return true;
        } else {
            return false;
        }
    }
}
