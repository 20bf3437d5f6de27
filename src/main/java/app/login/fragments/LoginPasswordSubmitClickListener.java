/*
 * Opens the password reset screen from the password screen, passing the fragment's email as the
 * reset address.
 */
package app.login.fragments;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import android.view.View;

import nl.talririx.controllers.fragments.login.LoginPasswordFragment;

public final class LoginPasswordSubmitClickListener implements View.OnClickListener {
    public final LoginPasswordFragment fragment;

    public LoginPasswordSubmitClickListener(LoginPasswordFragment loginPasswordFragment) {
        this.fragment = loginPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        View rootView = fragment.getView();
        if (rootView != null) {
            NavController findNavController = Navigation.findNavController(rootView);
            // A null email makes the action constructor throw IllegalArgumentException; a fragment
            // without a view does nothing.
            findNavController.navigate(new LoginPasswordToResetAction(fragment.email, null));
        }
    }
}
