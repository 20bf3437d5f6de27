/*
 * Keyboard action handler for the membership field. The done action submits the membership and
 * consumes the event, but only while the fragment reports its action as enabled. Every other case
 * returns false and leaves the key to the default handling.
 */
package app.ui.completeprofile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileMembershipFragment;

/**
 * Submits the membership when the keyboard's done action is pressed.
 */
public final class MembershipEditorActionListener implements TextView.OnEditorActionListener {
    public final CompleteProfileMembershipFragment fragment;

    public MembershipEditorActionListener(CompleteProfileMembershipFragment completeProfileMembershipFragment) {
        this.fragment = completeProfileMembershipFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isActionEnabled()) {
            CompleteProfileMembershipFragment.submitMembership(fragment);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
