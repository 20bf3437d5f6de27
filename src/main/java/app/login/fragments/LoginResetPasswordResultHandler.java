/*
 * Handles the result of a password reset request. While the fragment is still added, it ends the
 * loading state. On success it navigates back to the mail screen. On failure it shows an alert
 * whose back button cancels the dialog through the shared CancelDialogClickListener. The error
 * code is ignored.
 */
package app.login.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.result.StatusCallback;
import app.dialog.alert.StyledAlertDialog;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginResetPasswordFragment;

public final class LoginResetPasswordResultHandler implements StatusCallback {
    public final LoginResetPasswordFragment fragment;

    public LoginResetPasswordResultHandler(LoginResetPasswordFragment loginResetPasswordFragment) {
        this.fragment = loginResetPasswordFragment;
    }

    @Override
    public final void onStatus(boolean success, int errorCode) {
        if (this.fragment.isAdded()) {
            this.fragment.setLoading(false);
            // A success with no view skips navigation without any message.
            if (success) {
                View view = this.fragment.getView();
                if (view != null) {
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_loginResetPasswordFragment_to_loginMailFragment));
                    return;
                }
                return;
            }
            FragmentActivity activity = this.fragment.getActivity();
            // The alert is built on the host activity, so nothing is shown when there is none.
            if (activity != null) {
                StyledAlertDialog styledAlertDialog = new StyledAlertDialog(activity);
                styledAlertDialog.setTitle(R.string.oops);
                styledAlertDialog.setMessage(R.string.error_reset_password);
                styledAlertDialog.setPositiveButton(R.string.action_back, CancelDialogClickListener.instance);
                styledAlertDialog.show();
            }
        }
    }
}
