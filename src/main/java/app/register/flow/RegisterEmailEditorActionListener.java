/*
 * Handles the Done action on the email field of the registration email step, navigating to the
 * password step with the trimmed email when the fragment reports its action enabled.
 */
package app.register.flow;

import androidx.navigation.Navigation;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.navigation.NavController;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import kotlin.text.StringsKt;

public final class RegisterEmailEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterEmailFragment fragment;

    public RegisterEmailEditorActionListener(RegisterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false for other actions or an invalid email leaves the event to default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_DONE || !fragment.isActionEnabled()) {
            return false;
        }
        View view = fragment.getView();
        // Without a root view no navigation happens, yet the event is still reported as handled.
        if (view != null) {
            NavController navController = Navigation.findNavController(view);
            AppCompatEditText editText = (NightmodeTextInputEditText) fragment.getCachedView(R.id.fragmentRegisterEmailInputEditText);
            Editable text = editText.getText();
            // Surrounding whitespace is trimmed, so "  x " is sent on as "x".
            String email = String.valueOf(text != null ? StringsKt.trim(text) : null);
            // The new directions carry the email in their values map, and the navigation library
            // reads them through getActionId and getArguments.
            navController.navigate(new ActionRegisterEmailFragmentToRegisterPasswordFragment(email, null));
        }
        return true;
    }
}
