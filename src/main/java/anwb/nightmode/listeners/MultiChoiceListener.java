/*
 * Passes a multi-choice dialog item's checked state to AccountFragment.setActive; which item was
 * clicked is ignored.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
   public final AccountFragment fragment;

   public MultiChoiceListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isActive) {
      AccountFragment.setActive(this.fragment, isActive);
   }
}
