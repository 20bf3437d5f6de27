/*
 * Closes the registration flow from the account-created screen. It logs the tap, navigates the
 * controller found from the stored view to the main drawer action, and then finishes the hosting
 * activity.
 */
package app.register.flow;

import android.app.Activity;
import android.view.View;

import app.config.contract.AppUtils;
import app.core.AppUtilsKt;
import app.reports.model.AnalyticsParam;
import androidx.navigation.Navigation;
import nl.talririx.controllers.fragments.register.RegisterAccountCreatedFragment;

public final class RegisterCloseClickListener implements View.OnClickListener {
   public final RegisterAccountCreatedFragment fragment;
   public final View navView;

   public RegisterCloseClickListener(RegisterAccountCreatedFragment fragment, View navView) {
      this.fragment = fragment;
      this.navView = navView;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.Helpers.logEvent("register - action - continue button tapped");
      // The tap is logged under both the generic continue event and the register-button event
      // tagged "close".
      AppUtils.Helpers.logEventWithParams("register - action - register button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "close")});
      Navigation.findNavController(this.navView).navigate(AppUtilsKt.mainDrawerAction());
      // getActivity returns null once the fragment is detached, and finish is then skipped, though
      // navigation has already run.
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }
}
