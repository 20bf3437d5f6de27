/*
 * A stateless dialog button handler, shared through one static instance, that cancels the clicked
 * dialog whatever the button id is.
 */
package app.route.search;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    static {
        CancelDialogListener cancelDialogListener = new CancelDialogListener();
        instance = cancelDialogListener;
    }

}
