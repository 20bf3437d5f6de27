/*
 * Forwards a click on the pro banner to the static AccountFragment.onProBannerClicked with the
 * fragment given at construction; the clicked view is ignored.
 */
package anwb.nightmode.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final AccountFragment fragment;

   public ActionClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      AccountFragment.onProBannerClicked(this.fragment);
   }
}
