package app.register.flow;

import android.view.View;

import app.config.contract.AppUtils;
import app.data.analytics.AnalyticsParam;
import app.misc.AppVariant;
import b.h.a.c_2;
import b.t.ActionOnlyNavDirections;
import lu.rtl.newmedia.rtltrafic.R;

/**
 * Moves on from the account-created screen; the next screen depends on the app flavour.
 */
public final class RegisterContinueClickListener implements View.OnClickListener {
   public final View view;

   public RegisterContinueClickListener(View view) {
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      AppUtils.Helpers.logEvent("register - action - continue button tapped");
      AppUtils.Helpers.logEventWithParams("register - action - register button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "continue")});
      // The touring flavour goes to the membership step, other flavours to the name step.
      c_2.a(this.view).a(AppVariant.isTouringFlavor() ? new ActionOnlyNavDirections(R.id.action_registerAccountCreatedFragment_to_completeProfileMembershipFragment) : new ActionOnlyNavDirections(R.id.action_registerAccountCreatedFragment_to_completeProfileNameFragment));
   }
}
