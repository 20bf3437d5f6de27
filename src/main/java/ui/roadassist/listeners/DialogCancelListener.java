/*
 * Stateless dialog button handler that cancels the dialog whichever button was pressed; one shared
 * instance serves every dialog.
 */
package ui.roadassist.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
