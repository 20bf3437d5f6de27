/*
 * Classifies a trip: each constant pairs the string resource shown as its label with the integer
 * kept in a trip's target field.
 */
package app.trip;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TripTarget {
    UNDEFINED(R.string.triptarget_undifined, 0),
    PRIVATE(R.string.triptarget_private, 1),
    BUSINESS(R.string.triptarget_business, 2);

    public static final Companion Companion = new Companion(null);
    public final int titleRes;
    public final int value;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /** Returns the target with the given value, or UNDEFINED if none matches. */
        public final TripTarget fromValue(int value) {
            // Linear scan over the constants; for example, fromValue(2) returns BUSINESS, and
            // fromValue(7) finds no match and falls through to UNDEFINED.
            for (TripTarget tripTarget : TripTarget.values()) {
                if (tripTarget.value == value) {
                    return tripTarget;
                }
            }
            return TripTarget.UNDEFINED;
        }
    }

    private TripTarget(int titleRes, int value) {
        this.titleRes = titleRes;
        this.value = value;
    }
}
