package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IabHelper sample (Google Play in-app billing): there is no Play Store here, so
 * billing answers unpaid. Setup succeeds; a query finds no store listing and no purchase; a
 * purchase flow ends as cancelled by the user (-1005). Only a test's own call
 * ({@link #setTestSkuDetails}, {@link #setTestPurchase}) puts a listing or an owned purchase in the
 * store. Listeners run on the main thread.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final Map<String, String> testPrices = new HashMap<>();
    private static final Map<String, String> testPurchases = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The key is ignored; the sample checks each purchase signature against it.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: lists {@code sku} in the store at {@code price} (null removes it). */
    public static synchronized void setTestSkuDetails(String sku, String price) {
        if (price == null) testPrices.remove(sku); else testPrices.put(sku, price);
    }

    /** For tests only: {@code sku} is owned with purchase token {@code token} (null removes it). */
    public static synchronized void setTestPurchase(String sku, String token) {
        if (token == null) testPurchases.remove(sku); else testPurchases.put(sku, token);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (Map.Entry<String, String> purchase : testPurchases.entrySet()) {
                inventory.purchases.put(purchase.getKey(), new Purchase(purchase.getKey(), purchase.getValue()));
            }
            if (querySkuDetails && moreSkus != null) {
                for (String sku : moreSkus) {
                    if (testPrices.containsKey(sku)) inventory.skuDetails.put(sku, new SkuDetails(testPrices.get(sku)));
                }
            }
        }
        return inventory;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = queryInventory(false, null);
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        String token;
        synchronized (IabHelper.class) {
            token = testPurchases.get(sku);
        }
        // An owned sku succeeds with its held token here; Play answers item already owned (7)
        // instead.
        IabResult result = token != null ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
                : new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        Purchase purchase = token != null ? new Purchase(sku, token) : null;
        handler.post(() -> listener.onIabPurchaseFinished(result, purchase));
    }

    /**
     * Always false; the sample returns true for results of a purchase flow it started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean owned;
        synchronized (IabHelper.class) {
            owned = purchase.getToken().equals(testPurchases.get(purchase.getSku()));
            if (owned) testPurchases.remove(purchase.getSku());
        }
        IabResult result = owned ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned.");
        handler.post(() -> listener.onConsumeFinished(purchase, result));
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }
}
