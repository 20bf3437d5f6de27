/*
 * Leaves registration from the email screen by navigating to the login activity and then finishing
 * the current activity.
 */
package app.register.flow;

import android.app.Activity;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.ActionOnlyNavDirections;
import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterEmailFragment;

public final class RegisterEmailCloseClickListener implements View.OnClickListener {
   public final RegisterEmailFragment fragment;

   public RegisterEmailCloseClickListener(RegisterEmailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.fragment.getActivity();
      // Both must exist: a detached fragment has no activity, and the controller is found from the
      // clicked view, so if either is null the click does nothing.
      if (activity != null && view != null) {
         Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_registerEmailFragment_to_loginActivty));
         activity.finish();
      }

   }
}
