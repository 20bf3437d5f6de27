/*
 * Moves from the email step to the password step when the keyboard's done action fires and the
 * fragment allows it, sending the typed address as the email argument of
 * LoginEmailToPasswordAction.
 */
package app.login.fragments;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import kotlin.text.StringsKt;

public final class LoginEmailEditorListener implements TextView.OnEditorActionListener {

    public final LoginEmailFragment fragment;

    public LoginEmailEditorListener(LoginEmailFragment loginEmailFragment) {
        this.fragment = loginEmailFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the done action even when the fragment has no view; any other
        // action, or a disabled one, returns false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isActionEnabled()) {
            View view = fragment.getView();
            if (view != null) {
                NavController findNavController = Navigation.findNavController(view);
                NightmodeTextInputEditText fragmentLoginEmailInputEditText = (NightmodeTextInputEditText) fragment.getViewById(R.id.fragmentLoginEmailInputEditText);
                Editable text = fragmentLoginEmailInputEditText.getText();
                // Trimming removes surrounding whitespace, so " x " becomes "x". When getText()
                // returns null, String.valueOf receives a null object and yields the text "null",
                // so the action's null check is never reached from here.
                findNavController.navigate(new LoginEmailToPasswordAction(String.valueOf(text != null ? StringsKt.trim(text) : null), null));
            }
            return true;
        }
        return false;
    }
}
