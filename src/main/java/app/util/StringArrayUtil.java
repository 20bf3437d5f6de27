/*
 * True when values is empty or contains value; an empty array matches anything.
 */
package app.util;

import kotlin.collections.ArraysKt;

public final class StringArrayUtil {
    public static final boolean isEmptyOrContains(String[] values, String value) {
        return values.length == 0 || ArraysKt.contains(values, value);
    }
}
