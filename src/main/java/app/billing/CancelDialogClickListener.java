package app.billing;

import android.content.DialogInterface;

import app.model.TaskOutcome;

import kotlin.jvm.functions.Function2;

/**
 * DialogInterface.OnClickListener implementation that handles canceling a purchase.
 * Upon cancelation, the callback that was provided will be invoked.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public final Function2 callback;

    /**
     * Create a new listener with the provided callback method. When this{}
     * instance is invoked
     * (upon a cancel click event), the respective callback will be invoked as well.
     *
     * @param callback a callback method that gets invoked upon a cancel event
     */
    public CancelDialogClickListener(Function2 callback) {

        this.callback = callback;
    }

    /**
     * Click-handler that handles a dialog click and, as a result, cancels the purchase flow.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Reports USER_CANCELED with code 0. The cancel() that follows also fires the dialog's
        // OnCancelListener.
        this.callback.invoke(TaskOutcome.USER_CANCELED, 0);
        dialogInterface.cancel();
    }
}
