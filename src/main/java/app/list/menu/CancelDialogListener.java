/*
 * One shared stateless instance, INSTANCE, cancels the dialog whichever button was pressed.
 */
package app.list.menu;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();
}
