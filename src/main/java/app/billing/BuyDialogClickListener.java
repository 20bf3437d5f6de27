package app.billing;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

import app.misc.SubscriptionManager;
import app.model.TaskOutcome;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * DialogInterface.OnClickListener implementation that handles clicks on the positive button.
 * It reports success and grants pro locally.
 */
public final class BuyDialogClickListener implements DialogInterface.OnClickListener {

    public final Function2 callback;
    public final Context context;
    public final BooleanRef cancelFlag;

    public BuyDialogClickListener(Function2 callback, Context context, BooleanRef cancelFlag) {

        this.callback = callback;
        this.context = context;
        this.cancelFlag = cancelFlag;
    }

    /**
     * Click-handler that reports success, grants pro and closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        callback.invoke(TaskOutcome.SUCCESS, 0);
        /* Grant pro for one year. */
        SubscriptionManager.applyProResult(context, true, false, new Date(System
                .currentTimeMillis() + (1000 * 60 * 60 * 24 * 365L)));
        SubscriptionManager.setTrial(context, false);
        // Clearing the flag before cancel() makes DialogCancelListener report PROG_CANCELED
        // instead of USER_CANCELED once the buy path closes the dialog.
        cancelFlag.element = false;
        dialogInterface.cancel();
    }
}
