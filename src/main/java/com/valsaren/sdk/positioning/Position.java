package com.valsaren.sdk.positioning;

import com.valsaren.sdk.common.MapCoordinates;

/**
 * A position received from the GPS, as map coordinates.
 */
public final class Position {
    /**
     * Built by PositionManager from the navigation system's MapCoord for each GPS fix received.
     */
    public final MapCoordinates coordinates;

    public Position(MapCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public MapCoordinates coordinates() {
        return coordinates;
    }
}
