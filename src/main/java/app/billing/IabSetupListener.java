package app.billing;

import android.content.Context;

import app.config.contract.AppUtils;
import app.misc.Prefs;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

import kotlin.jvm.functions.Function1;

/**
 * OnIabSetupFinishedListener implementation that will trigger a purchase launch when the current
 * device supports in-app billing.
 * Any error that is received in the result object should be handled appropriately (i.e. no
 * purchase should be launched).
 */
public final class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {

    public final Context context;
    public final IabHelper helper;
    public final Function1 callback;

    public IabSetupListener(Context context, IabHelper helper, Function1 callback) {

        this.context = context;
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * When the setup itself went through fine, and the result object returned was
     * successful, this method will trigger our very own purchase launcher.
     */
    @Override
    public final void onIabSetupFinished(IabResult result) {

        // Stops the pending timeout first, so DisposeHelperAction cannot dispose this helper after
        // setup has already answered.
        ProPurchaseManager.INSTANCE.cancelTimeout();
        AppUtils.Helpers.logError(ProPurchaseManager.INSTANCE, "IabHelper setup result:" +
                " " + result);

        if (result.isSuccess()) {
            Context appContext = this.context;
            String price = ProPurchaseManager.INSTANCE.fetchPrice(appContext, helper);

            // A missing or empty price counts as billing being unavailable (code 1), and the
            // helper is then not stored.
            if (price == null || price.length() == 0) {
                ProPurchaseManager.INSTANCE.reportPlayStoreError(1, null);
                callback.invoke(null);
            } else {
                ProPurchaseManager.INSTANCE.queryPurchases(appContext);
                Prefs.setStringPref(context, Prefs.fmProLastKnownPrice, price);
                ProPurchaseManager.logDebug(ProPurchaseManager.INSTANCE, price);
                ProPurchaseManager purchaseManager = ProPurchaseManager.INSTANCE;
                // The helper is stored only after a price was found, so later launches reuse it
                // and skip setup.
                ProPurchaseManager.iabHelper = helper;
                this.callback.invoke(ProPurchaseManager.iabHelper);
            }
        } else {
            // Code 2 marks a failed setup; the null helper tells the launcher to report ERROR.
            ProPurchaseManager.INSTANCE.reportPlayStoreError(2, null);
            callback.invoke(null);
        }
    }
}
