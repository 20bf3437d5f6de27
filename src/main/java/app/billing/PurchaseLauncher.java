package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.util.IabHelper;

import app.model.TaskOutcome;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * PurchaseLauncher is responsible for launching the app's IAB purchase flow. As soon as our
 * in-app
 * billing manager has fetched a proper IabHelper object this{} will continue the in-app billing
 * process.
 */
public final class PurchaseLauncher extends Lambda implements Function1 {

    public final Function2 callback;
    public final Activity activity;
    public final Context context;

    /**
     * Create a new launcher using the activity to initialize the in-app billing process and the
     * callback to propagate billing errors to.
     *
     * @param callback a callback method that gets invoked once a billing error is thrown
     * @param activity the activity from which the purchase flow is launched
     */
    public PurchaseLauncher(Function2 callback, Activity activity, Context context) {

        // Arity 1: invoked with the IabHelper from setup, or with null when setup failed or timed
        // out.
        super(1);
        this.callback = callback;
        this.activity = activity;
        this.context = context;
    }

    /**
     * Method invocation; upon successful setup, this method will invoke a purchase for the current
     * app account. Any error should yield the custom callback that has been provided.
     */
    @Override
    public Object invoke(Object helper) {

        /* Make sure we've set up the IabInterface -before- launching the purchase */
        IabHelper nullHelper = (IabHelper) helper;

        // -1008 is reported both for a missing helper and for a launch the helper rejects.
        if (nullHelper == null) {
            /* Something definitely went wrong in the above setup. The user will not be able to
        purchase the app at this time. */
            callback.invoke(TaskOutcome.ERROR, -1008);
        } else try {
            // 1337 must match the request code ProPurchaseManager.onActivityResult checks, or the
            // result never reaches the helper.
            nullHelper.launchPurchaseFlow(activity, context.getString(R.string.iap_pro_account_id),
                    1337, new PurchaseFinishedListener(this));
        } catch (IllegalStateException ex) {
            new StringBuilder().append("Another async operation was already in " +
                    "progress: ").append(ex).toString();
            // The helper throws IllegalStateException when another of its async operations is
            // still running.
            callback.invoke(TaskOutcome.ERROR, -1008);
        }
        return Unit.INSTANCE;
    }
}
