/*
 * Converts hazard kinds between the native integer code and these constants, with each constant's
 * ordinal serving as its code.
 */
package evtavo.mapreports.reporttypes;

import mivono.android.navigationsystem.internal.NativeEnum;

public enum HazardType implements NativeEnum {

    UNDEFINED,
    ON_ROAD,
    SIDE_OF_ROAD,
    POTHOLE;

    public static final HazardType[] VALUES = values();

    /**
     * Looks up VALUES by index, so fromInt(3) gives POTHOLE, while 4 or a negative value throws
     * IllegalArgumentException carrying that number.
     */
    public static HazardType fromInt( int internalValue ) {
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
