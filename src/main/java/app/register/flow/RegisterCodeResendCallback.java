/*
 * Takes the request id from a resent phone verification and stores it on the code fragment in
 * place of the earlier one.
 */
package app.register.flow;

import app.phone.PhoneVerifier;

import nl.talririx.controllers.fragments.register.RegisterCodeFragment;

public final class RegisterCodeResendCallback implements PhoneVerifier.VerificationCallback {
   public final RegisterCodeResendClickListener owner;

   public RegisterCodeResendCallback(RegisterCodeResendClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(int requestId) {
      // The stored id is left unchanged when the id is 0 or below, or when the result arrives
      // after the fragment has detached.
      if (this.owner.fragment.isAdded() && requestId > 0) {
         RegisterCodeFragment.setRequestId(this.owner.fragment, requestId);
      }

   }
}
