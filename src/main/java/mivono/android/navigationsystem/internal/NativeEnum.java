package mivono.android.navigationsystem.internal;

/**
 * An enum whose constants are exchanged with native code as integers.
 */
public interface NativeEnum {
    /**
     * The integer native code uses for this constant.
     */
    int toInt();
}
