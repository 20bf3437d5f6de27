/*
 * Shared dialog click handler that cancels the dialog whichever button was pressed. It holds no
 * state, so one INSTANCE serves every dialog.
 */
package nl.talririx.controllers.activities.main;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
