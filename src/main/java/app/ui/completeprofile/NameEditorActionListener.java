/*
 * Keyboard action handler for the name field. The done action calls access$saveName and returns
 * true, but only while the fragment's action is enabled. In every other case it returns false and
 * leaves the key to the default handling.
 */
package app.ui.completeprofile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileNameFragment;

/**
 * Submits the name when the keyboard's done action is pressed.
 */
public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final CompleteProfileNameFragment fragment;

    public NameEditorActionListener(CompleteProfileNameFragment completeProfileNameFragment) {
        this.fragment = completeProfileNameFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isActionEnabled()) {
            CompleteProfileNameFragment.access$saveName(fragment);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
