/*
 * Shared, stateless dialog button handler that cancels whichever dialog it is attached to;
 * INSTANCE serves every dialog.
 */
package app.route.search;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
