/*
 * An immutable slider row. The constructor applies a defaults bitmask to the optional arguments,
 * stores the results in public final fields, then checks both drawable arrays and throws before
 * the object is returned if either array is the wrong size. getCount returns 2 and the id is
 * minValue.
 */
package app.client.ui.list.common;

import app.model.item.ListItem;

public final class SliderListItem implements ListItem {

    public SliderListItem(int minValue, int maxValue, Integer minOverride, int[] thumbDrawables, int[] trackDrawables, boolean enabled, int defaultsMask) {

        // Each set bit in the mask replaces the matching argument with its default value
        minOverride = (defaultsMask & 4) != 0
                ? null : minOverride;

        // Bits 4, 8, 16 and 32 select minOverride, thumbDrawables, trackDrawables and enabled, in
        // that order, and no other bit is read, so minValue and maxValue always come from the
        // arguments. For example, mask 40 (8 + 32) leaves the thumb drawables null and forces
        // enabled to false.
        thumbDrawables = (defaultsMask & 8) != 0
                ? null : thumbDrawables;

        trackDrawables = (defaultsMask & 16) != 0
                ? null : trackDrawables;

        enabled = (defaultsMask & 32) != 0
                ? false : enabled;

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minOverride = minOverride;
        this.thumbDrawables = thumbDrawables;
        this.trackDrawables = trackDrawables;
        this.enabled = enabled;

        // The checks run on the stored fields after the mask has been applied, so a null array,
        // whether passed in or defaulted, skips them. A non-null array must hold exactly two
        // entries or an IllegalArgumentException is thrown.
        int[] drawables = this.thumbDrawables;
        if (drawables != null) {

            if (drawables.length < 2) {
                throw new IllegalArgumentException("ThumbDrawable should contain at least 2 items");
            }

            if (drawables.length > 2) {
                throw new IllegalArgumentException("ThumbDrawable should not contain more than 2 items");
            }
        }

        drawables = this.trackDrawables;
        if (drawables != null) {
            if (drawables.length < 2) {
                throw new IllegalArgumentException("TrackDrawables should contain at least 2 items");
            }

            if (drawables.length > 2) {
                throw new IllegalArgumentException("TrackDrawables should not contain more then 2 items");
            }
        }
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final Integer getMinOverride() {
        return minOverride;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemId(){
        return Integer.valueOf(minValue).hashCode();
    }

    public final int minValue;
    public final int maxValue;
    public final Integer minOverride;
    public final int[] thumbDrawables;
    public final int[] trackDrawables;
    public final boolean enabled;
}
