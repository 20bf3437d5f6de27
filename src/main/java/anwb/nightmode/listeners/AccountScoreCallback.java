package anwb.nightmode.listeners;

import android.widget.TextView;

import app.profile.ProfileSource;
import app.callbacks.location.LocationCallback;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Shows the user's score in the account header once loading succeeds; failure, or a result
 * arriving after the fragment's view is gone, leaves the header unchanged.
 */
public final class AccountScoreCallback implements LocationCallback {
   public final AccountFragment fragment;

   public AccountScoreCallback(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLocation(boolean success, ProfileSource userAccount) {
      if(success && this.fragment.getView() != null) {
         TextView scoreView = (NightmodeTextView)this.fragment.getCachedView(R.id.accountHeaderScore);
         Intrinsics.checkNotNullExpressionValue(scoreView, "accountHeaderScore");
         AccountFragment accountFragment = this.fragment;
         Intrinsics.checkNotNullParameter(userAccount, "userAccount");
         // The score is read from getScore and parsed as an int; non-numeric text throws
         // NumberFormatException.
         Object[] args = new Object[]{Integer.parseInt(userAccount.getScore())};
         scoreView.setText((CharSequence)accountFragment.getString(R.string.account_score, args));
      }

   }
}
