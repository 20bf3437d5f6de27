/*
 * Stateless dialog button handler that cancels the clicked dialog; the one INSTANCE can be shared
 * by any dialog.
 */
package app.parking.location;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
