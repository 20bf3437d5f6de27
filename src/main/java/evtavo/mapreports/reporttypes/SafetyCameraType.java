/*
 * Converts safety camera kinds between the native integer code and these constants, with each
 * constant's ordinal serving as its code.
 */
package evtavo.mapreports.reporttypes;

import mivono.android.navigationsystem.internal.NativeEnum;

public enum SafetyCameraType implements NativeEnum {

    UNDEFINED,
    FIXED,
    MOBILE,
    RED_LIGHT;

    public static final SafetyCameraType[] VALUES = values();

    /**
     * Looks up VALUES by index, so fromInt(3) gives RED_LIGHT, while 4 or a negative value throws
     * IllegalArgumentException carrying that number.
     */
    public static SafetyCameraType fromInt( int internalValue ) {
        try {
            return VALUES[internalValue];
        } catch ( IndexOutOfBoundsException exception ) {
            throw new IllegalArgumentException( String.valueOf( internalValue ) );
        }
    }

    @Override
    public int toInt() {
        return ordinal();
    }
}
