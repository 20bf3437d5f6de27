/*
 * Converts map error categories between the native integer code and these constants, where each
 * constant's ordinal is its code.
 */
package evtavo.mapreports.reporttypes;

import mivono.android.navigationsystem.internal.NativeEnum;

/**
 * Declaration order is the numeric code, so inserting or reordering constants changes what every
 * later code means to native code.
 */
public enum MapErrorType implements NativeEnum {

    UNDEFINED,
    BLOCKED_STREET,
    INCOMPLETE_ADDRESS,
    MISSING_ADDRESS,
    MISSING_BARRIER,
    MISSING_SPEED_LIMIT,
    MISSING_STREET,
    MISSING_STATION,
    MISSING_STOP,
    ONE_WAY_ROAD,
    OTHER,
    WRONG_ROUNDABOUT,
    WRONG_TURN;

    public static final MapErrorType[] VALUES = values();

    /**
     * Looks up VALUES by index: 12 gives WRONG_TURN, 13 or negative throws
     * IllegalArgumentException with the number.
     */
    public static MapErrorType fromInt( int internalValue ) {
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
