/*
 * An immutable list row that holds an integer range, two nullable Integer overrides, a second int
 * bound and a step. All are set once in the constructor as public final fields, and getCount
 * always reports 3.
 */
package app.client.ui.list.common;

import app.model.item.ListItem;

public final class RangeListItem implements ListItem {

    public RangeListItem(int minValue, int maxValue, Integer minOverride, int maxOverride, Integer minOverrideValue, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minOverride = minOverride;
        this.maxOverride = maxOverride;
        this.minOverrideValue = minOverrideValue;
        this.step = step;
    }

    public final int getMaxOverride() {
        return maxOverride;
    }

    public final Integer getMinOverride() {
        return minOverrideValue;
    }

    public final int getMinValue() {
        return maxValue;
    }

    public final Integer getMaxValue() {
        return minOverride;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemId(){
        // The id is minValue itself, because an Integer's hash is its value. The step and the
        // other fields have no effect on the id.
        return Integer.valueOf(minValue).hashCode();
    }

    public final int minValue;
    public final int maxValue;
    public final Integer minOverride;
    public final int maxOverride;
    public final Integer minOverrideValue;
    public final int step;
}
