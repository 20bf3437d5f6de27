/*
 * Dialog click handler that cancels its dialog on any button. It is stateless, so the single
 * INSTANCE can be shared across dialogs.
 */
package nl.talririx.controllers.activities.main;

import android.content.DialogInterface;

public final class NestedDismissDialogListener implements DialogInterface.OnClickListener {
    public static final NestedDismissDialogListener INSTANCE = new NestedDismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
