package com.valsaren.sdk.positioning;

/**
 * State of the GPS signal.
 */
public enum GpsStatus {
    /**
     * Converted from the navigation system's status before it reaches
     * PositionListener.onGpsStatusChanged.
     */
    OK,
    NO_SIGNAL,
    OFF,
}
