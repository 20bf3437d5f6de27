/*
 * Shared, stateless dialog-button listener that just cancels the dialog; its single static
 * instance can be reused by any dialog.
 */
package parking4411.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
