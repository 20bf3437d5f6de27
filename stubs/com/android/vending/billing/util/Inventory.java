package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the IabHelper sample's Inventory: the store listings and owned purchases found by a query. */
public class Inventory {
    final Map<String, SkuDetails> skuDetails = new HashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
