package app.core.shared.format.distance;

import android.content.Context;

import app.config.contract.AppUtils;

/**
 * Distance text for the report screens.
 */
public final class DistanceUtils {
    /**
     * A single shared instance; the field has the class's name, so callers write
     * DistanceUtils.Helpers.formatDistance.
     */
    public static final Helpers Helpers = new Helpers();

    public static final class Helpers {
        /** Metres as the short distance text (whole km, one decimal km or metres). */
        public String formatDistance(Context context, float distance) {
            return AppUtils.Helpers.formatDistance(context, distance);
        }
    }
}
