package app.billing;

import app.config.contract.AppUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

/**
 * OnConsumeFinishedListener implementation that simply logs whether or not a purchase was
 * consumed successfully.
 */
public final class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    /**
     * The listener holds no state, so one shared instance serves every consume call.
     */
    public static final ConsumeFinishedListener INSTANCE = new ConsumeFinishedListener();

    /**
     * Simply logs whether or not the purchase was consumed, either successfully or with an error.
     */
    @Override
    public final void onConsumeFinished(Purchase purchase, IabResult result) {

        // Only the success flag is logged; a failed consume is not retried here.
        AppUtils.Helpers.logDebug(ProPurchaseManager.INSTANCE, "Consume status; " +
                result.isSuccess());
    }
}
