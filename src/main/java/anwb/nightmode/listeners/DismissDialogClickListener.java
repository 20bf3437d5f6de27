/*
 * Calls cancel on the clicked dialog, the same action as CancelDialogClickListener, so any cancel
 * listener on the dialog runs; the static instance is shared.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
   public static final DismissDialogClickListener instance = new DismissDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
