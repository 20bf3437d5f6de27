/*
 * Cancels the dialog whose button was pressed; it holds no state, so the one shared instance can
 * serve any number of dialogs.
 */
package app.login.fragments;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
