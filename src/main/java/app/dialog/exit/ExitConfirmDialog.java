package app.dialog.exit;

import android.content.Context;
import android.content.Intent;

import app.dialog.alert.StyledAlertDialog;
import lu.rtl.newmedia.rtltrafic.R;

/**
 * Asks before leaving the app from the main screen; yes sends the close-app broadcast, as the back
 * button does when no confirmation is asked.
 */
public class ExitConfirmDialog extends StyledAlertDialog {
    public ExitConfirmDialog(Context context) {
        super(context);
        setTitle(R.string.action_exit);
        // The action string comes from resources, so the sender and the receiver must use the same
        // resource.
        setPositiveButton(R.string.action_yes, (dialog, which) -> context.sendBroadcast(new Intent(context.getString(R.string.intent_close_app))));
        // No only cancels, and the app stays open.
        setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel());
    }
}
