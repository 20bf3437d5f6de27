package app.misc;

/**
 * Marker interface without members.
 */
public interface EmptyMarker { }
