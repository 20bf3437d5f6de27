/*
 * Key listener for the change-password screen that makes the Enter key act like a tap on the
 * continue button.
 */
package anwb.nightmode.listeners;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class EnterKeyListener implements View.OnKeyListener {
    public EnterKeyListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Throws if keyEvent is null.
        Intrinsics.checkExpressionValueIsNotNull(keyEvent, "keyEvent");
        // Only the key-down action counts, so one Enter press fires one click and not a second one
        // on key up.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            ((NightmodeTextView) this.fragment._$_findCachedViewById(R.id.accountChangePasswordContinueButton)).callOnClick();
        }
        // Returning false leaves the event unconsumed, so other key handling still runs.
        return false;
    }

    public final ChangePasswordFragment fragment;
}
