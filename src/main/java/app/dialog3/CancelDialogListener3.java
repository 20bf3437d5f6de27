/*
 * Stateless dialog button listener: its one shared instance cancels the dialog that delivered the
 * click, whichever button was pressed.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener3 INSTANCE = new CancelDialogListener3();

    private CancelDialogListener3() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
