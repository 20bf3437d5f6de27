/*
 * MapRectangle is an immutable box defined by its top-left and bottom-right MapCoordinates, with
 * equality and hashing built from both corners.
 */
package com.valsaren.sdk.common;

public final class MapRectangle {
    public final MapCoordinates bottomRight;
    public final MapCoordinates topLeft;

    public MapRectangle(MapCoordinates topLeft, MapCoordinates bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public MapCoordinates getBottomRight() {
        return this.bottomRight;
    }

    public MapCoordinates getTopLeft() {
        return this.topLeft;
    }

    public boolean equals(Object o) {
        if (!(o instanceof MapRectangle)) {
            return false;
        }
        MapRectangle other = (MapRectangle) o;
        if (this.topLeft.equals(other.topLeft) && this.bottomRight.equals(other.bottomRight)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // 527 equals 17*31, so the result is (17*31 + hash(topLeft))*31 + hash(bottomRight); both
        // corners must be non-null here and in equals, because both methods call methods on them
        // directly.
        return ((this.topLeft.hashCode() + 527) * 31) + this.bottomRight.hashCode();
    }

    public String toString() {
        return "MapRectangle{topLeft=" + this.topLeft + ",bottomRight=" + this.bottomRight + "}";
    }
}
