package app.billing;

import android.content.DialogInterface;

import app.model.TaskOutcome;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * DialogInterface.OnCancelListener implementation that handles cancelation events from our upgrade
 * dialog. Its purpose is to provide an easy-to-follow callback argument option for our purchase
 * stage.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * This must be the same BooleanRef that BuyDialogClickListener clears, or the two listeners
     * disagree on who closed the dialog.
     */
    public final BooleanRef cancelFlag;
    public final Function2 callback;

    /**
     * Create a new listener with the provided cancelFlag and callback.
     * The cancelFlag will yield the result of whether the user actually cancelled the dialog
     * or whether we instead did it. The second parameter
     * (callback) is the callback itself that should be invoked upon cancelation.
     *
     * @param cancelFlag boolean value that states whether or not the user cancelled this dialog
     *                   himself or whether the application should handle things for the user
     * @param callback   the callback that gets invoked when the user cancels this dialog
     */
    public DialogCancelListener(BooleanRef cancelFlag, Function2 callback) {

        this.cancelFlag = cancelFlag;
        this.callback = callback;
    }

    /**
     * Cancel handler that gets invoked when the dialog is cancelled. It will propagate whatever
     * is necessary to the essential arguments of this{} listener.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        // The flag starts true and only the buy button clears it before calling cancel(). True
        // means the dialog was dismissed without buying, and false means the buy path closed it.
        if (cancelFlag.element) {
            /* The user cancelled the dialog; a flag indicates that he truly canceled it. */
            callback.invoke(TaskOutcome.USER_CANCELED, 0);
        } else {
            this.callback.invoke(TaskOutcome.PROG_CANCELED, 0);
        }
    }
}
