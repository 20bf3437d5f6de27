package app.misc.sun;

/**
 * Zenith angles, in degrees, at which the sun counts as risen or set.
 */
public final class SunAngles {
    /** Civil twilight: the sun 6 degrees below the horizon. */
    public static final double twilight = 96.0;
    /** The upper rim of the sun at the horizon, with refraction. */
    public static final double official = 90.8333;

    /**
     * Holds constants only, so it cannot be instantiated.
     */
    private SunAngles() {
    }
}
