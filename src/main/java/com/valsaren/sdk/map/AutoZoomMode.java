package com.valsaren.sdk.map;

/**
 * The values are matched by name or ordinal elsewhere, so keep the order and spelling when
 * editing.
 */
public enum AutoZoomMode {
    /**
     * Dependency between car speed and camera zoom level
     */
    SPEED,
    /**
     * Dependency between drawn route find and camera zoom level
     */
    DIRECTION
}
