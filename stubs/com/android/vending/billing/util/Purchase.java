package com.android.vending.billing.util;

/** Stand-in for the IabHelper sample's Purchase: an owned product and its purchase token. */
public class Purchase {
    private final String sku;
    private final String token;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /**
     * Package-private here; public in the sample.
     */
    String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
