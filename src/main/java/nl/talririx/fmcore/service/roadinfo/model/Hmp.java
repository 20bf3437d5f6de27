/*
 * Holds one hectometre marker along a road: its code, hectometre value, segment, coordinates,
 * direction code, sequence number, grid position and a day and a night value. Setters turn
 * non-positive day or night values into null and round grid positions to whole numbers. Getters
 * fall back from night to day to 0 and hand grid values back as floats. getCurrentValue picks the
 * day or night value by the device's local hour, and writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import app.geo.geohash.GeoHash;
import app.countries.ConnectionType;
import road.model.HmpCreator;
import app.config.contract.AppUtils;

public class Hmp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new HmpCreator();
    public String code;
    /**
     * Null means that no value was set or that a non-positive one was given.
     */
    public Integer dayValue;
    public Integer gridX;
    public Integer gridY;
    public Float hectometer;
    public Double latitude;
    public Double longitude;
    public String name;
    public Integer nightValue;
    public String segment;
    public String directionCode;
    public Integer sequenceNumber;

    public Hmp() {
        Long.valueOf(0L);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHectometer(Float hectometer) {
        this.hectometer = hectometer;
    }

    public void setDayValue(Integer num) {
        // Unboxing means a null argument throws NullPointerException; 0 or less is stored as null,
        // so after setDayValue(0) getDayValue reads back 0.
        this.dayValue = num.intValue() <= 0 ? null : num;
    }

    public void setNightValue(Integer num) {
        // A non-positive night value becomes null, which makes getNightValue fall back to the day
        // value.
        this.nightValue = num.intValue() <= 0 ? null : num;
    }

    public void setLocation(Location location) {
        // The coordinates are copied into boxed Doubles; the Location itself is not kept.
        this.latitude = Double.valueOf(location.getLatitude());
        this.longitude = Double.valueOf(location.getLongitude());
    }

    public void setGridX(Float f) {
        if (f != null) {
            // Rounds to the nearest integer, so 12.5f becomes 13 and getGridX later returns 13.0;
            // a null argument leaves the previous value in place.
            this.gridX = Integer.valueOf(Math.round(f.floatValue()));
        }
    }

    public void setGridY(Float f) {
        if (f != null) {
            this.gridY = Integer.valueOf(Math.round(f.floatValue()));
        }
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setDirectionCode(String directionCode) {
        this.directionCode = directionCode;
    }

    public Float getHectometer() {
        return this.hectometer;
    }

    public Integer getDayValue() {
        // Never returns null: a missing day value reads as 0.
        return this.dayValue != null ? this.dayValue : Integer.valueOf(0);
    }

    public Integer getNightValue() {
        // With day 40 and night unset this gives 40; with both unset it gives 0.
        return this.nightValue != null ? this.nightValue : getDayValue();
    }

    public GeoHash getSegmentType() {
        return GeoHash.decode(this.segment);
    }

    public String getCode() {
        return this.code;
    }

    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public Location getLocation() {
        // A new Location with an empty provider is created on each call; latitude and longitude
        // are unboxed, so a marker without coordinates throws NullPointerException here.
        Location location = new Location("");
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        return location;
    }

    public Float getGridX() {
        return this.gridX != null ? Float.valueOf((float) this.gridX.intValue()) : null;
    }

    public Float getGridY() {
        return this.gridY != null ? Float.valueOf((float) this.gridY.intValue()) : null;
    }

    public String getDirectionCode() {
        return this.directionCode;
    }

    public ConnectionType getDirection() {
        // "R" maps to ASCENDING and "L" to DESCENDING; any other code, including null, gives
        // UNKNOWN.
        if ("R".equals(getDirectionCode())) {
            return ConnectionType.ASCENDING;
        }
        if ("L".equals(getDirectionCode())) {
            return ConnectionType.DESCENDING;
        }
        return ConnectionType.UNKNOWN;
    }

    // Day value from 06:00 until 19:00, night value otherwise
    public int getCurrentValue() {
        // Calendar.getInstance uses the default time zone, so the switch between values follows
        // the device's local clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // At 18:59 the hour is 18 and the day value is used; at 19:00 and at 05:59 the night value
        // is used.
        return (hour < 6 || hour >= 19) ? getNightValue().intValue() : getDayValue().intValue();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null || !(obj instanceof Hmp)) {
            return false;
        }
        // This object's code and hectometer must be non-null or equals throws
        // NullPointerException; null fields on the other object only make the result false.
        if (getCode().equals(((Hmp) obj).getCode()) && getHectometer().equals(((Hmp) obj).getHectometer())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public String toString() {
        // Shows only the hectometre value, or "null" when none is set.
        return String.valueOf(this.hectometer);
    }

    public Hmp(Parcel parcel) {
        Long.valueOf(0L);
        this.code = AppUtils.Helpers.readNullableString(parcel);
        this.hectometer = AppUtils.Helpers.readNullableFloat(parcel);
        this.segment = AppUtils.Helpers.readNullableString(parcel);
        // Read order must match writeToParcel field for field; latitude and longitude are read
        // as separate nullable doubles, as they were written.
        this.latitude = AppUtils.Helpers.readNullableDouble(parcel);
        this.longitude = AppUtils.Helpers.readNullableDouble(parcel);
        this.directionCode = AppUtils.Helpers.readNullableString(parcel);
        this.dayValue = AppUtils.Helpers.readNullableInteger(parcel);
        this.nightValue = AppUtils.Helpers.readNullableInteger(parcel);
        this.sequenceNumber = AppUtils.Helpers.readNullableInteger(parcel);
        // Grid values are parcelled as the rounded integers they are stored as.
        this.gridX = AppUtils.Helpers.readNullableInteger(parcel);
        this.gridY = AppUtils.Helpers.readNullableInteger(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppUtils.Helpers.writeNullableString(parcel, this.code);
        AppUtils.Helpers.writeNullableFloat(parcel, this.hectometer);
        AppUtils.Helpers.writeNullableString(parcel, this.segment);
        AppUtils.Helpers.writeNullableDouble(parcel, this.latitude);
        AppUtils.Helpers.writeNullableDouble(parcel, this.longitude);
        AppUtils.Helpers.writeNullableString(parcel, this.directionCode);
        AppUtils.Helpers.writeNullableInteger(parcel, this.dayValue);
        AppUtils.Helpers.writeNullableInteger(parcel, this.nightValue);
        AppUtils.Helpers.writeNullableInteger(parcel, this.sequenceNumber);
        AppUtils.Helpers.writeNullableInteger(parcel, this.gridX);
        AppUtils.Helpers.writeNullableInteger(parcel, this.gridY);
    }
}
