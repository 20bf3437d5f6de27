package app.trip;

/**
 * Empty type, used only as a parameter type; callers pass null.
 */
public class SyntheticMarker {
}
