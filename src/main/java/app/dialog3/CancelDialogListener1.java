/*
 * Stateless dialog button listener: its one shared instance cancels the dialog that delivered the
 * click, whichever button was pressed.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class CancelDialogListener1 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener1 INSTANCE = new CancelDialogListener1();

    private CancelDialogListener1() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
