/*
 * Handles the sign-up result for NewsButtonClickListener. When the fragment is still attached, it
 * stops the loading state. It then either moves to the account-created screen, or logs a failure
 * reason and shows the matching account error.
 */
package app.register.flow;

import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.model.LoginResult;
import androidx.navigation.Navigation;
import androidx.navigation.ActionOnlyNavDirections;
import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterReceiveNewsFragment;

public final class NewsRegisterCallback implements StatusCallback {
   public final NewsButtonClickListener owner;

   public NewsRegisterCallback(NewsButtonClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onStatus(boolean success, int errorCode) {
      // A detached fragment gets nothing here, not even the loading reset, so this method does not
      // touch its views or context once it has left.
      if (this.owner.fragment.isAdded()) {
         RegisterReceiveNewsFragment.setLoading(this.owner.fragment, false);
         if (success) {
            // Navigation needs the fragment's view to find the controller, so a success that
            // arrives with no view moves nowhere.
            if (this.owner.fragment.getView() != null) {
               Navigation.findNavController(this.owner.fragment.getView()).navigate(new ActionOnlyNavDirections(R.id.action_registerReceiveNewsFragment_to_registerAccountCreatedFragment));
            }
         } else if (errorCode == 101) {
            // 101: the e-mail address is already registered
            AppUtils.Helpers.logEventWithParams("register - action - register failed ", new AnalyticsParam[]{new AnalyticsParam("Reason", "Email is already in use")});
            AppUtils.Helpers.showAccountError(this.owner.fragment.getContext(), LoginResult.ERROR_EMAIL_IN_USE);
         } else {
            // Every failure code other than 101 is logged and shown as a parse registration
            // failure.
            AppUtils.Helpers.logEventWithParams("register - action - register failed ", new AnalyticsParam[]{new AnalyticsParam("Reason", "Parse registration failed")});
            AppUtils.Helpers.showAccountError(this.owner.fragment.getContext(), LoginResult.ERROR_PARSE_REGISTER_FAILED);
         }
      }

   }
}
