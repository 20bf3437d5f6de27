/*
 * Opens the main drawer screen from the mail screen and finishes the login activity.
 */
package app.login.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.app.Activity;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginMailFragment;

public final class LoginMailDrawerClickListener implements View.OnClickListener {
    public final LoginMailFragment fragment;

    public final View view;

    public LoginMailDrawerClickListener(LoginMailFragment loginMailFragment, View view) {
        this.fragment = loginMailFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Navigation uses the view supplied at construction, not the clicked one, so that
            // captured view must still sit inside the navigation host; once the fragment has lost
            // its activity, nothing happens.
            Navigation.findNavController(this.view).navigate(new ActionOnlyNavDirections(R.id.action_loginMailFragment_to_mainDrawerActivity));
            activity.finish();
        }
    }
}
