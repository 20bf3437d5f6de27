package app.billing;

import android.content.Context;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.PrefKeys;
import app.misc.SubscriptionManager;
import app.account.auth.ReceiptSaveCallback;
import app.model.TaskOutcome;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.TalririxApplication;

/**
 * OnIabPurchaseFinishedListener simply used to establish whether a purchase has been successful,
 * an unsuccessful or outright canceled. Any success that is passed will automatically consume the
 * purchase and store the required information in our backend.
 */
public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    public final PurchaseLauncher owner;

    public PurchaseFinishedListener(PurchaseLauncher owner) {

        this.owner = owner;
    }

    /**
     * Result handler. When the result is successful, the purchase will be consumed. When the result
     * is rejected for any other reason, an error will be cast.
     *
     * @param result  an IabResult object that details the outcome of the purchase launch
     * @param purchase an Purchase object that contains all the required information for backend
     *                systems
     */
    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {

        if (result.isSuccess()) {
            // Counts as an upgrade when the user is pro but not superhero, or when the application
            // marks a pro renewal.
            boolean isSubscriptionUpgrade = (SubscriptionManager.isProUser(owner.context) &&
                    !SubscriptionManager.isSuperhero(owner.context)) ||
                    TalririxApplication.Companion.isProRenewal();
            final AnalyticsParam param = new AnalyticsParam("verlenging", String.valueOf
                    (isSubscriptionUpgrade));
            AppUtils.Helpers.logEventWithParams("PRO - Aankoop gedaan", new AnalyticsParam[]{param});
            String token = purchase.getToken();
            // The token is saved before both the backend call and the consume below, so it
            // survives if either fails.
            PrefKeys.unusedProToken.set(owner.context, token);
            /* Send the receipt to our backend */
            Context appContext = owner.context;
            VerifyResultCallback callback = new VerifyResultCallback(this);

            // The receipt is sent only for a logged-in user. VerifyResultCallback then reports
            // SUCCESS or ERROR from the backend answer.
            if (ParseUser.getCurrentUser() != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("deviceType", "Android");
                ParseObject currentUser = ParseUser.getCurrentUser();
                params.put("userId", currentUser.getObjectId());
                params.put("deviceId", AppUtils.Helpers.getDeviceId(appContext));
                params.put("productId", appContext.getString(R.string.iap_pro_account_id));
                params.put("receipt", token);
                ParseCloud.callFunctionInBackground("saveReceipt", params,
                        new ReceiptSaveCallback(callback, appContext));
            }
            /* Consume the purchase right away; we have the token stored regardless. */
            ProPurchaseManager.INSTANCE.consumePurchase(purchase);
        } else if (result.getResponse() == -1005) {
            // -1005 is IabHelper's user-cancelled response, and it is passed on with that code.
            this.owner.callback.invoke(TaskOutcome.USER_CANCELED, -1005);
        } else {
            // Response 7 is Play Billing's item-already-owned. Querying purchases consumes the
            // owned item so a later attempt can succeed.
            if (result.getResponse() == 7) {
                ProPurchaseManager.INSTANCE.queryPurchases(owner.context);
            }

            // Every other failure passes the raw response code to the caller.
            this.owner.callback.invoke(TaskOutcome.ERROR, result.getResponse());
        }
    }
}
