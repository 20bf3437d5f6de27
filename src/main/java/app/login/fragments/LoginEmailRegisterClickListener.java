/*
 * Leaves the email login screen for registration when the register control is clicked.
 */
package app.login.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.app.Activity;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginEmailFragment;

public final class LoginEmailRegisterClickListener implements View.OnClickListener {
    public final LoginEmailFragment fragment;

    public LoginEmailRegisterClickListener(LoginEmailFragment loginEmailFragment) {
        this.fragment = loginEmailFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity == null || view == null) {
            return;
        }
        // The registration screen is launched first and the login activity is then finished, so
        // back does not return to it; a detached fragment or a null view does nothing.
        Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_loginEmailFragment_to_registerActivity));
        activity.finish();
    }
}
