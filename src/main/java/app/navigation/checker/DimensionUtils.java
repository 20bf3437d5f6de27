package app.navigation.checker;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to screen pixels with the display's density.
 */
public final class DimensionUtils {

    /** Rounded to whole pixels: 16 dp is 32 px at density 2.0. */
    public static int dpToPx(int dp) {
        // Uses the system density rather than a context's; Math.round rounds halves up.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same as dpToPx.
     */
    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    /** One millisecond for every dp of the given distance in pixels, so larger moves last longer. */
    public static long animationDuration(int px) {
        // Truncated: 300 px at density 2.0 gives 150 ms.
        return (long) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
