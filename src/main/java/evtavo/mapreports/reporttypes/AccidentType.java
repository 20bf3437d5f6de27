/*
 * Converts accident severity between the integer code used by native code and these constants,
 * where each constant's ordinal is its code.
 */
package evtavo.mapreports.reporttypes;

import mivono.android.navigationsystem.internal.NativeEnum;

public enum AccidentType implements NativeEnum {

    UNDEFINED,
    MINOR,
    MAJOR;

    public static final AccidentType[] VALUES = values();

    /**
     * Looks up VALUES by index, so fromInt(2) gives MAJOR, while 3 or any negative value throws
     * IllegalArgumentException carrying that number.
     */
    public static AccidentType fromInt( int internalValue ) {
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
