package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.dialog.alert.StyledAlertDialog;
import app.model.TaskOutcome;

import androidx.appcompat.app.AlertDialog;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Our specific billing manager class for the pro purchase.
 * If you need to initiate an in-app billing purchase, make sure to do so by referring to the
 * launchProPurchase method.
 * If you need to detail user interaction on login, make sure to add that logic in the
 * queryPurchases method, which will be invoked immediately after the setup has finished.
 */
public final class ProPurchaseManager {

    public final static ProPurchaseManager INSTANCE = new ProPurchaseManager();
    /**
     * Fixed at class load from a constant string. When true, launchProPurchase shows a local
     * dialog instead of contacting Play billing.
     */
    public final static boolean devMode = StringsKt.contains("prodAcme", "dev", false);
    /* Handler that will kill off in-app purchase processes that take too long. */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The {@link IabHelper} object used within in-app purchases. */
    @SuppressLint("StaticFieldLeak") public static IabHelper iabHelper;

    /**
     * The method has no body, so calls through it produce no output.
     */
    public static final void logDebug(ProPurchaseManager manager, String message) {
    }

    /**
     * Launches a pro app purchase.
     *
     * @param activity an activity object from which we want to initialize the purchase
     * @param callback a simple callback function that tells the requesting source which specific
     *                 state we're in ({@link TaskOutcome}) and which will tell the user what
     *                 action to involve himself in/expect in terms of action (i.e. do some action
     *                 when cancelled).
     */
    public final void launchProPurchase(Activity activity, Function2<? super TaskOutcome, ? super
            Integer, Unit> callback) {
        // A null activity or callback is rejected with a Kotlin intrinsic exception before any
        // dialog or billing work starts.
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        if (devMode) {
            Context context = activity.getApplicationContext();
            /* Stays true unless the buy button is clicked. */
            final BooleanRef cancelFlag = new BooleanRef();
            cancelFlag.element = true;
            AlertDialog.Builder builder = new StyledAlertDialog(activity);
            final String title = context.getString(R.string.popup_pro_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.popup_pro_title)");
            final Object[] formatArgs = new Object[]{context.getString(com.garvevo.mobilesdk.R
                    .string.app_name)};
            String format = String.format(title, Arrays.copyOf(formatArgs, formatArgs.length));

            builder.setTitle(format);
            String message = context.getString(R.string.popup_pro_description);
            builder.setMessage(message);
            String btnPositive = context.getString(R.string.common_buy_pro);
            builder.setPositiveButton(btnPositive, new BuyDialogClickListener(callback, context, cancelFlag));
            String btnNegative = context.getString(R.string.common_no_thanks);
            builder.setNegativeButton(btnNegative, new CancelDialogClickListener(callback));
            DialogCancelListener cancelListener = new DialogCancelListener(cancelFlag, callback);
            builder.setOnCancelListener(cancelListener);
            builder.show();
        } else {
            IabHelper helper;
            Context appContext = activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "context");
            Function1 nextAction = new PurchaseLauncher(callback, activity, appContext);
            // A helper stored by an earlier successful setup is reused directly, and no timeout is
            // armed on this path.
            if ((helper = iabHelper) != null) {
                nextAction.invoke(helper);
            } else {
                Context appCtx = appContext.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(appCtx, "appContext");
                String iabKey = appCtx.getString(R.string.iap_base64_encoded_key);
                Intrinsics.checkExpressionValueIsNotNull(iabKey, "context.getString(R.string.iap_base64_encoded_key)");
                IabHelper helperGiven = new IabHelper(appCtx, iabKey);
                DisposeHelperAction action = new DisposeHelperAction(helperGiven, nextAction);
                // Clears any earlier timeout so only one is pending. This also removes every other
                // callback queued on mainHandler.
                cancelTimeout();
                // Disposes the helper and reports failure if setup has not answered within 10,000
                // ms (10 seconds).
                mainHandler.postDelayed(new TimeoutRunnable(action), 10_000L);
                try {
                    helperGiven.startSetup(new IabSetupListener(appCtx, helperGiven, nextAction));
                } catch (Exception e) {
                    // Code 3 marks startSetup throwing; the null helper makes PurchaseLauncher
                    // report ERROR.
                    reportPlayStoreError(3, e);
                    nextAction.invoke(null);
                }
            }
        }
    }

    /**
     * Called from the activity whenever the result has been received. This will initiate an in-app
     * billing flow, so make sure to always forward the appropriate values.
     *
     * @param requestCode int that represents the request code for this action
     * @param resultCode  int that represents the result for this action
     * @param data        the {@link Intent} that contains optional data as passed on by the system
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1337 must match the request code PurchaseLauncher passes to launchPurchaseFlow. Other
        // request codes, and results arriving with no stored helper, are ignored.
        if (requestCode == 1337 && iabHelper != null) {
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /* Removes the pending setup timeout. */
    public final void cancelTimeout() {

        // The null token removes all pending callbacks and messages on the shared handler, not
        // just TimeoutRunnable.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the formatted price of the pro SKU. It returns null when the SKU is missing from the
     * inventory or when the blocking queryInventory call throws.
     */
    public final String fetchPrice(Context context, IabHelper setupResult) {

        /* Fetch certain skus (set up in google play console) */
        ArrayList<String> iapSkuList = new ArrayList<>();
        iapSkuList.add(context.getString(R.string.iap_pro_account_id));
        try {
            Inventory inv = setupResult.queryInventory(true, iapSkuList);
            SkuDetails pro = inv.getSkuDetails(context.getString(R.string.iap_pro_account_id));

            if (pro != null) {
                return pro.getPrice();
            }
        } catch (Exception ex) {
            new StringBuilder().append("Exception while " +
                    "getting acme PRO product ").append(ex.getMessage()).toString();
        }
        return null;
    }

    /**
     * Codes used: 0 setup timeout, 1 no price, 2 setup failed, 3 startSetup threw. Only the
     * analytics event leaves this method.
     */
    public final void reportPlayStoreError(int errorCode, Exception ex) {

        AppUtils.Helpers.logEventWithParams("account - upgrade to pro - error - play store " +
                "unavailable", new AnalyticsParam[]{new AnalyticsParam("errorCode", String
                .valueOf(errorCode))});
        final String logErrorMessage = new StringBuilder().append("[ProPurchaseManager] Could not " +
                "connect to the Play Store. ").append(errorCode).append(" - ").append(ex)
                .toString();
    }

    /**
     * Query the purchases of the user; an existing pro purchase will be consumed.
     *
     * @param context a context object
     */
    public final void queryPurchases(Context context) {

        // Does nothing without a stored helper. An IllegalStateException, thrown while another
        // helper operation runs, is swallowed and the query is skipped.
        try {
            if (iabHelper != null) {
                iabHelper.queryInventoryAsync(new InventoryQueryListener(context));
            }
        } catch (IllegalStateException ex) {
            new StringBuilder().append("Cannot consume purchase; another" +
                    " process is already running ").append(ex).toString();
        }
    }

    /**
     * Consumes the purchase from the Google Play store, which will allow the user to re-buy the
     * product afterwards and will remove it from his own workflow.
     *
     * @param purchase the purchase object which needs to be consumed
     */
    public final void consumePurchase(Purchase purchase) {

        // A null purchase or a missing helper makes this a no-op. The consume result is only
        // logged by ConsumeFinishedListener.
        if (purchase != null && iabHelper != null) {
            iabHelper.consumeAsync(purchase, ConsumeFinishedListener.INSTANCE);
        }
    }
}
