/*
 * Cancels the dialog whose button was clicked; the shared instance can serve any dialog because
 * the listener holds no state.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
   public static final CancelDialogClickListener instance = new CancelDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
