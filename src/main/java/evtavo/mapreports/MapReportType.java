/*
 * Lists map report categories, each followed by its subtypes, and maps each constant to the
 * integer native code uses: toInt returns the ordinal and fromInt indexes the cached values array.
 */
package evtavo.mapreports;

import mivono.android.navigationsystem.internal.NativeEnum;

/*
 * Possible report types. The ordinal is the value passed to native code.
 */
public enum MapReportType implements NativeEnum {
    /**
     * UNDEFINED has ordinal 0, so reordering or inserting constants shifts every value exchanged
     * with native code.
     */
    UNDEFINED,
    ACCIDENT,
    ACCIDENT_MINOR,
    ACCIDENT_MAJOR,
    CLOSURE,
    HAZARD,
    HAZARD_ON_ROAD,
    HAZARD_SIDE_OF_ROAD,
    HAZARD_POTHOLE,
    MAP_ERROR,
    POLICE,
    POLICE_HIDDEN,
    POLICE_VISIBLE,
    ROAD_WORKS,
    ROAD_WORKS_SHORT_TERM,
    ROAD_WORKS_LONG_TERM,
    ROAD_WORKS_CLOSURE,
    SAFETY_CAMERA,
    SAFETY_CAMERA_FIXED,
    SAFETY_CAMERA_MOBILE,
    SAFETY_CAMERA_RED_LIGHT,
    TRAFFIC,
    TRAFFIC_MODERATE,
    TRAFFIC_HEAVY,
    TRAFFIC_STANDSTILL,
    WEATHER,
    WEATHER_ICE,
    WEATHER_SNOW,
    WEATHER_FLOOD;

    public static final MapReportType[] VALUES = values();

    public static MapReportType fromInt(int value)
    {
        try {
            // fromInt(2) returns ACCIDENT_MINOR, while -1 or 29 falls outside the 29 constants and
            // surfaces as an IllegalArgumentException carrying that number.
            return VALUES[value];
        }
        catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }

    @Override
    public int toInt()
    {
        return ordinal();
    }
}
