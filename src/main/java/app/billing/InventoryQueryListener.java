package app.billing;

import android.content.Context;

import app.config.contract.AppUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * QueryInventoryFinishedListener implementation that leads to pro purchases being consumed once an
 * inventory query has been finished and go through fine.
 */
public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {

    public final Context context;

    /**
     * Create a new query listener using the provided context.
     *
     * @param context a reference to a Context object
     */
    public InventoryQueryListener(Context context) {

        this.context = context;
    }

    /**
     * If the query was finished and the current user has a pro purchase, this method will consume
     * it.
     */
    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inv) {

        // A failed query or a null inventory is ignored, and nothing is consumed or reported.
        if (result.isSuccess()) {
            /* Check if the user did a pro account purchase. */
            if (inv != null && inv.hasPurchase(context.getString(R.string.iap_pro_account_id))) {
                // Consuming the owned pro purchase lets the same product be bought again.
                Purchase purchase = inv.getPurchase(context.getString(R.string.iap_pro_account_id));
                ProPurchaseManager.INSTANCE.consumePurchase(purchase);
                AppUtils.Helpers.logEvent("account - pro purchase - consumed");
            }
        }
    }
}
