/*
 * Converts weather conditions between the native integer code and these constants, where each
 * constant's ordinal is its code.
 */
package evtavo.mapreports.reporttypes;

import mivono.android.navigationsystem.internal.NativeEnum;

public enum WeatherType implements NativeEnum {

    UNDEFINED,
    ICE,
    SNOW,
    FLOOD;

    public static final WeatherType[] VALUES = values();

    /**
     * Looks up VALUES by index, so fromInt(3) gives FLOOD, while 4 or a negative value throws
     * IllegalArgumentException carrying that number.
     */
    public static WeatherType fromInt( int internalValue ) {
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
