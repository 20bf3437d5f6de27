/*
 * Describes a route calculation between two latitude/longitude pairs, with an optional name for
 * each end. The coordinates and names are final and fixed at construction, while requestId and
 * routeName stay public and can be changed afterwards. A second constructor can blank chosen names
 * through a bit mask. equals, hashCode and toString use only the four coordinates and the two
 * names, so requestId and routeName never affect equality or hashing.
 */
package routes;

/**
 * Request to calculate a route between two coordinates.
 */
public final class CalculateRouteRequest {
    public final double latitudeFrom;
    public final double longitudeFrom;
    public final double latitudeTo;
    public final double longitudeTo;
    public final String locationFromName;
    public final String locationToName;

    public int requestId;


    public String routeName;


    /**
     * Creates a request for a route from the [from] coordinates to the [to] coordinates.
     */
    public CalculateRouteRequest(double latitudeFrom,
                                 double longitudeFrom,
                                 double latitudeTo,
                                 double longitudeTo,
                                 String locationFromName,
                                 String locationToName) {
        this.latitudeFrom = latitudeFrom;
        this.longitudeFrom = longitudeFrom;
        this.latitudeTo = latitudeTo;
        this.longitudeTo = longitudeTo;
        this.locationFromName = locationFromName;
        this.locationToName = locationToName;
    }

    /**
     * Bit 0x10 of defaultsMask replaces locationFromName and bit 0x20 replaces
     * locationToName with an empty string.
     */
    public CalculateRouteRequest(double latitudeFrom,
                                 double longitudeFrom,
                                 double latitudeTo,
                                 double longitudeTo,
                                 String locationFromName,
                                 String locationToName,
                                 int defaultsMask) {
        // The mask is tested before delegating, and the coordinates pass through unchanged.
        // Example: 0x30 blanks both names, 0x10 blanks only the from name, and other bits such as
        // 0x1 have no effect.
        this(latitudeFrom, longitudeFrom, latitudeTo, longitudeTo,
                (defaultsMask & 0x10) != 0 ? "" : locationFromName,
                (defaultsMask & 0x20) != 0 ? "" : locationToName);
    }

    public int getRequestId() {
        return requestId;
    }

    public String getLocationFromName() {
        return locationFromName;
    }

    public String getLocationToName() {
        return locationToName;
    }

    public String getRouteName() {
        return routeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalculateRouteRequest)) {
            return false;
        }
        CalculateRouteRequest other = (CalculateRouteRequest) o;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the bit patterns hashed below, so two requests that are equal here also get the
        // same hash. A null name equals only another null name.
        return Double.compare(latitudeFrom, other.latitudeFrom) == 0
                && Double.compare(longitudeFrom, other.longitudeFrom) == 0
                && Double.compare(latitudeTo, other.latitudeTo) == 0
                && Double.compare(longitudeTo, other.longitudeTo) == 0
                && (locationFromName == null ? other.locationFromName == null : locationFromName.equals(other.locationFromName))
                && (locationToName == null ? other.locationToName == null : locationToName.equals(other.locationToName));
    }

    @Override
    public int hashCode() {
        long latitudeFromBits = Double.doubleToLongBits(latitudeFrom);
        long longitudeFromBits = Double.doubleToLongBits(longitudeFrom);
        long latitudeToBits = Double.doubleToLongBits(latitudeTo);
        long longitudeToBits = Double.doubleToLongBits(longitudeTo);
        // Each double's 64 bits are folded into an int by XOR of the high and low halves. The
        // result then enters a multiply-by-31 chain in the same field order that equals uses, and
        // a null name adds 0.
        int result = (int) (latitudeFromBits ^ (latitudeFromBits >>> 32));
        result = result * 31 + (int) (longitudeFromBits ^ (longitudeFromBits >>> 32));
        result = result * 31 + (int) (latitudeToBits ^ (latitudeToBits >>> 32));
        result = result * 31 + (int) (longitudeToBits ^ (longitudeToBits >>> 32));
        result = result * 31 + (locationFromName != null ? locationFromName.hashCode() : 0);
        result = result * 31 + (locationToName != null ? locationToName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CalculateRouteRequest(latitudeFrom=" + latitudeFrom
                + ", longitudeFrom=" + longitudeFrom
                + ", latitudeTo=" + latitudeTo
                + ", longitudeTo=" + longitudeTo
                + ", locationFromName=" + locationFromName
                + ", locationToName=" + locationToName + ")";
    }

}
