package app.util;

import kotlin.collections.ArraysKt;

public final class StringArrayUtil {
    /**
     * Returns true for an empty array, so an empty list counts as "match anything"; a null array
     * throws.
     */
    public static final boolean isEmptyOrContains(String[] $receiver, String value) {
        return $receiver.length == 0 || ArraysKt.contains($receiver, value);
    }
}
