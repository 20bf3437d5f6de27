/*
 * Resends the phone verification when its button is clicked, using the fragment's prefix, number
 * and country language. The new request id comes back through RegisterCodeResendCallback.
 */
package app.register.flow;

import android.view.View;

import app.phone.PhoneVerifierSingleton;

import nl.talririx.controllers.fragments.register.RegisterCodeFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterCodeResendClickListener implements View.OnClickListener {
   public final RegisterCodeFragment fragment;
   public final NightmodeTextView resendButton;

   public RegisterCodeResendClickListener(NightmodeTextView resendButton, RegisterCodeFragment fragment) {
      this.resendButton = resendButton;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // A click while the fragment is detached does nothing.
      if (this.fragment.isAdded()) {
         // The number is the prefix and the phone joined with no separator, and the verifier
         // singleton is obtained from the button's context.
         PhoneVerifierSingleton.getInstance(this.resendButton.getContext()).verifyPhoneNumber(RegisterCodeFragment.getCountryPrefix(this.fragment) + RegisterCodeFragment.getPhoneNumber(this.fragment), RegisterCodeFragment.getCountryLanguage(this.fragment), new RegisterCodeResendCallback(this));
      }

   }
}
