/*
 * When continue is tapped on the account-created screen, logs the tap twice, once generically and
 * once tagged "continue", and then moves on to profile completion.
 */
package app.register.flow;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.AppVariant;
import androidx.navigation.Navigation;
import androidx.navigation.ActionOnlyNavDirections;
import lu.rtl.newmedia.rtltrafic.R;

public final class RegisterContinueClickListener implements View.OnClickListener {
   public final View view;

   public RegisterContinueClickListener(View view) {
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      AppUtils.Helpers.logEvent("register - action - continue button tapped");
      AppUtils.Helpers.logEventWithParams("register - action - register button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "continue")});
      // The touring flavor goes to the membership step, and every other flavor goes to the name
      // step. The controller is found from the stored view, not from the clicked one.
      Navigation.findNavController(this.view).navigate(AppVariant.isTouringFlavor() ? new ActionOnlyNavDirections(R.id.action_registerAccountCreatedFragment_to_completeProfileMembershipFragment) : new ActionOnlyNavDirections(R.id.action_registerAccountCreatedFragment_to_completeProfileNameFragment));
   }
}
