/*
 * Starts account sign-up when the news screen's button is clicked. It turns on the fragment's
 * loading state and reads the typed fields from the fragment. It then passes them, with a
 * NewsRegisterCallback, to the account service, and that callback later turns loading off and acts
 * on the result.
 */
package app.register.flow;

import android.view.View;

import app.account.AccountManager;
import app.account.RegistrationData;

import java.util.ArrayList;

import nl.talririx.controllers.fragments.register.RegisterReceiveNewsFragment;
import kotlin.collections.CollectionsKt;

public final class NewsButtonClickListener implements View.OnClickListener {
   public final RegisterReceiveNewsFragment fragment;

   public NewsButtonClickListener(RegisterReceiveNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Loading is switched on before the asynchronous sign-up call, and NewsRegisterCallback is
      // what switches it off again.
      RegisterReceiveNewsFragment.setLoading(this.fragment, true);
      // The phone list holds exactly one entry: the prefix and number joined with no separator, so
      // "+33" and "612" give "+33612".
      AccountManager.getAccountService(this.fragment.getContext()).signUp(RegisterReceiveNewsFragment.getEmail(this.fragment), RegisterReceiveNewsFragment.getPassword(this.fragment), RegistrationData.buildRegisterBundle(RegisterReceiveNewsFragment.getFirstName(this.fragment), RegisterReceiveNewsFragment.getLastName(this.fragment), new ArrayList<String>(CollectionsKt.listOf((RegisterReceiveNewsFragment.getCountryPrefix(this.fragment) + RegisterReceiveNewsFragment.getPhoneNumber(this.fragment)))), null), new NewsRegisterCallback(this));
   }
}
