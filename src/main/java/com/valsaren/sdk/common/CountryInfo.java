/*
 * CountryInfo immutably holds the distance units, speed units and driving side used in a country;
 * the fields can also be read directly.
 */
package com.valsaren.sdk.common;

public final class CountryInfo {
    public final DistanceUnits distanceUnits;
    public final DrivingSide drivingSide;
    public final SpeedUnits speedUnits;

    /**
     * The parameters come as distance, speed, side, which is not the field declaration order, so
     * call sites must follow this order.
     */
    public CountryInfo(DistanceUnits distanceUnits, SpeedUnits speedUnits, DrivingSide drivingSide) {
        this.distanceUnits = distanceUnits;
        this.speedUnits = speedUnits;
        this.drivingSide = drivingSide;
    }

    public DistanceUnits getDistanceUnits() {
        return this.distanceUnits;
    }

    public DrivingSide getDrivingSide() {
        return this.drivingSide;
    }

    public SpeedUnits getSpeedUnits() {
        return this.speedUnits;
    }

    public String toString() {
        return "CountryInfo{distanceUnits=" + this.distanceUnits + ",speedUnits=" + this.speedUnits + ",drivingSide=" + this.drivingSide + "}";
    }
}
