package com.android.vending.billing.util;

/** Stand-in for the IabHelper sample's SkuDetails: a product's store listing. */
public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
