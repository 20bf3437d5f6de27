/*
 * Mutable result of a road lookup: road name, maximum speed, count of users ahead, location name
 * and a failure flag. It can be built from explicit values, from values plus a mask that swaps
 * chosen arguments for defaults, or from defaults only. Setters can later change road, maxSpeed
 * and usersAhead. equals and hashCode cover all five fields, so changing a field on an object
 * already used as a hash key changes its hash.
 */
package telvanix;

import java.util.Objects;

/**
 * Result of a road info lookup.
 */
public final class RoadInfoResult {


    public String road;
    public int maxSpeed;
    public int usersAhead;
    public String locationName;
    public boolean failed;

    public RoadInfoResult(String road, int maxSpeed, int usersAhead, String locationName, boolean failed) {
        this.road = road;
        this.maxSpeed = maxSpeed;
        this.usersAhead = usersAhead;
        this.locationName = locationName;
        this.failed = failed;
    }

    /**
     * Each set bit of defaultsMask (0x1 up to 0x10, in argument order)
     * replaces the matching argument with its default value.
     */
    public RoadInfoResult(String road, int maxSpeed, int usersAhead, String locationName, boolean failed, int defaultsMask) {
        // failed ends up true only when bit 0x10 is clear and the argument is true, so setting
        // that bit forces false. Example: mask 0x3 gives a null road and maxSpeed 0, but keeps
        // usersAhead, locationName and failed as passed.
        this((defaultsMask & 1) != 0 ? null : road,
                (defaultsMask & 2) != 0 ? 0 : maxSpeed,
                (defaultsMask & 4) != 0 ? 0 : usersAhead,
                (defaultsMask & 8) != 0 ? null : locationName,
                (defaultsMask & 0x10) == 0 && failed);
    }

    /**
     * Gives the same result as passing mask 0x1F: a null road and location name, zero speed and
     * users, and failed set to false.
     */
    public RoadInfoResult() {
        this(null, 0, 0, null, false);
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setUsersAhead(int usersAhead){
        this.usersAhead = usersAhead;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoadInfoResult)) {
            return false;
        }
        RoadInfoResult other = (RoadInfoResult) o;
        return Objects.equals(road, other.road)
                && maxSpeed == other.maxSpeed
                && usersAhead == other.usersAhead
                && Objects.equals(locationName, other.locationName)
                && failed == other.failed;
    }

    @Override
    public int hashCode() {
        // A null string adds 0. Each field joins the multiply-by-31 chain in the same order that
        // equals checks them, and failed adds 1 or 0.
        int result = road != null ? road.hashCode() : 0;
        result = result * 31 + maxSpeed;
        result = result * 31 + usersAhead;
        result = result * 31 + (locationName != null ? locationName.hashCode() : 0);
        result = result * 31 + (failed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RoadInfoResult(road=" + road
                + ", maxSpeed=" + maxSpeed
                + ", usersAhead=" + usersAhead
                + ", locationName=" + locationName
                + ", failed=" + failed + ")";
    }
}
