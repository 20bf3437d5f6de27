/*
 * PoiData carries a primary category id and an array of category ids. By default the primary id is
 * 0 and the array is empty. The array passed in, and the one returned, is the same reference, not
 * a copy.
 */
package com.valsaren.sdk.common;

public final class PoiData {
    public int[] categories = new int[0];
    public int primaryCategory;

    public PoiData() {
    }

    public PoiData(int primaryCategory, int[] categories) {
        this.primaryCategory = primaryCategory;
        this.categories = categories;
    }

    public int[] getCategories() {
        return this.categories;
    }

    public int getPrimaryCategory() {
        return this.primaryCategory;
    }
}
