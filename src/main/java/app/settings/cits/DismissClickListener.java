/*
 * A shared, stateless button handler that cancels the dialog, so any cancel listener on it also
 * runs.
 */
package app.settings.cits;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
