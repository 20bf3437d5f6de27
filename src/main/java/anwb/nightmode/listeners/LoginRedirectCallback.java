/*
 * Sends the user to the login screen whatever status and code report: the host activity, if any,
 * is finished, and then LoginActivity is started from the fragment.
 */
package anwb.nightmode.listeners;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.result.StatusCallback;
import nl.talririx.controllers.activities.login.LoginActivity;

public final class LoginRedirectCallback implements StatusCallback {
   public final AccountFragment fragment;

   public LoginRedirectCallback(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onStatus(boolean status, int code) {
      Activity activity = this.fragment.getActivity();
      if(activity != null) {
         activity.finish();
      }

      // getActivity is read again for the intent's context after finish was requested above.
      AccountFragment accountFragment = this.fragment;
      accountFragment.startActivity(new Intent(accountFragment.getActivity(), LoginActivity.class));
   }
}
