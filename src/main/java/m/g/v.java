/*
 * Reads the line.separator system property once when the class loads and stores it in a static
 * field. If the property is missing, loading fails with a NullPointerException.
 */
package m.g;

import kotlin.jvm.internal.Intrinsics;

public final class v {
    public static final String a;

    static {
        new v();
        String property = System.getProperty("line.separator");
        if (property == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        a = property;
    }
}
