/*
 * Stateless dialog button listener: its one shared instance cancels the dialog that delivered the
 * click, whichever button was pressed.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 INSTANCE = new CancelDialogListener2();

    private CancelDialogListener2() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
