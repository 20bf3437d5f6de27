/*
 * Holds an average-speed-check report for a route made of polyline segments, and each segment may
 * carry its own day and night speed limits. selectSegment picks the segment that a given location
 * lies on. From then on getDaySpeedLimit and getNightSpeedLimit prefer that segment's limits over
 * the route-wide ones, and getMaxSpeed chooses between them by the hour of the device clock. The
 * parcel carries the base fields, then route name, length, the effective limits and the note.
 * equals and hashCode look at the geohash alone.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.countries.CountryHelper;
import app.report.types.AvgSpeedCheckCreator;
import app.report.types.ReportType;
import app.config.contract.AppUtils;

/**
 * Model for messages about average speed checks
 */
public class AvgSpeedCheck extends BaseTrajectReport {

    // parcelable
    public static final Parcelable.Creator<AvgSpeedCheck> CREATOR = new AvgSpeedCheckCreator();

    public String routeName;
    public Float lengthInMeters;
    public Integer daySpeedLimit;
    public Integer nightSpeedLimit;

    public String note;
    /**
     * Polylines of the route. When this is null or empty, selectSegment never finds a match and
     * the route-wide limits apply.
     */
    public List<AvgSpeedCheckSegment> segments;
    /**
     * Set by selectSegment or setCurrentSegment. When it is non-null, its non-null limits override
     * daySpeedLimit and nightSpeedLimit in the getters, in getMaxSpeed and in the parcel.
     */
    public AvgSpeedCheckSegment currentSegment;
    /**
     * Not written to the parcel, so an instance restored from a parcel starts enabled again.
     */
    public boolean enabled = true;

    public final int smallIconRes = R.drawable.icon_trajectcontrole_small;
    public final int iconRes = R.drawable.icon_trajectcontrole;
    public final ReportType category = ReportType.AVG_SPEED_CHECK;
    public final int pinRes = R.drawable.pin_trajectcontrole;
    public final int colorRes = R.color.report_type_avg_speed_check;

    /**
     * One polyline of the route with optional limits of its own. Value equality covers index,
     * points and both limits, and each field is compared null-safely.
     */
    public static final class AvgSpeedCheckSegment {
        public final List<LatLng> points;
        public final Integer daySpeedLimit;
        public final Integer nightSpeedLimit;
        public final int index;

        public AvgSpeedCheckSegment(int index, List<LatLng> points, Integer daySpeedLimit, Integer nightSpeedLimit) {
            this.index = index;
            this.points = points;
            this.daySpeedLimit = daySpeedLimit;
            this.nightSpeedLimit = nightSpeedLimit;
        }

        @Override
        public String toString() {
            // Points are joined with single spaces, each in LatLng's own text form. An empty list
            // gives an empty string, while a null list gives the marker text below.
            if (points != null) {
                StringBuilder builder = new StringBuilder();
                for (LatLng point : points) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(point);
                }
                return builder.toString();
            } else {
                return "empty";
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AvgSpeedCheckSegment)) return false;
            AvgSpeedCheckSegment that = (AvgSpeedCheckSegment) o;
            return
                    (this.index == that.index) &&
                            ((points != null) ? points.equals(that.points) : (that.points == null)) &&
                            ((daySpeedLimit != null) ? daySpeedLimit.equals(that.daySpeedLimit) : (that.daySpeedLimit == null)) &&
                            ((nightSpeedLimit != null) ? nightSpeedLimit.equals(that.nightSpeedLimit) : (that.nightSpeedLimit == null));
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier hash over the same fields that equals compares, with
            // null counting as 0. For example, index 2 with everything else null gives 62, then
            // 1922, then 59582.
            int result = index;
            result = 31 * result + (points != null ? points.hashCode() : 0);
            result = 31 * result + (daySpeedLimit != null ? daySpeedLimit.hashCode() : 0);
            result = 31 * result + (nightSpeedLimit != null ? nightSpeedLimit.hashCode() : 0);
            return result;
        }
    }

    public AvgSpeedCheck() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the base fields. Segments, the
     * current segment and enabled are not in the parcel, so they come back as null, null and true.
     */
    public AvgSpeedCheck(@NonNull Parcel parcel) {
        super(parcel);

        routeName = AppUtils.Helpers.readNullableString(parcel);
        lengthInMeters = AppUtils.Helpers.readNullableFloat(parcel);
        daySpeedLimit = AppUtils.Helpers.readNullableInteger(parcel);
        nightSpeedLimit = AppUtils.Helpers.readNullableInteger(parcel);
        note = AppUtils.Helpers.readNullableString(parcel);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableString(dest, routeName);
        AppUtils.Helpers.writeNullableFloat(dest, lengthInMeters);
        // The getters are used here, so when a segment is selected its limit is stored as the
        // route-wide limit. After restoring, that limit becomes the object's own daySpeedLimit.
        AppUtils.Helpers.writeNullableInteger(dest, getDaySpeedLimit());
        AppUtils.Helpers.writeNullableInteger(dest, getNightSpeedLimit());
        AppUtils.Helpers.writeNullableString(dest, note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final AvgSpeedCheckSegment getCurrentSegment() {
        return currentSegment;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getRouteName() {
        return routeName;
    }

    public final Float getLengthInMeters() {
        return lengthInMeters;
    }

    /**
     * The hour comes from the device's default calendar and time zone. Hours 0 to 5 and 19 to 23
     * count as night, and 6 to 18 as day. At 18:45 the hour is 18, so the day limit is used; at
     * 19:00 the night limit is used. A missing limit yields 0 rather than null.
     */
    public final int getMaxSpeed() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6 || hour > 18) {
            Integer limit = getNightSpeedLimit();
            return limit != null ? limit : 0;
        } else {
            Integer limit = getDaySpeedLimit();
            return limit != null ? limit : 0;
        }
    }

    @Nullable
    public final Integer getDaySpeedLimit() {
        // A segment overrides each limit separately. A segment that has only a night limit still
        // leaves the route's day limit in effect here.
        if (currentSegment != null && currentSegment.daySpeedLimit != null) {
            return currentSegment.daySpeedLimit;
        }
        return daySpeedLimit;
    }

    @Nullable
    public final Integer getNightSpeedLimit() {
        if (currentSegment != null && currentSegment.nightSpeedLimit != null) {
            return currentSegment.nightSpeedLimit;
        }
        return nightSpeedLimit;
    }

    public final String getNote() {
        return note;
    }

    public final List<AvgSpeedCheckSegment> getSegments() {
        return segments;
    }

    public final void setDaySpeedLimit(Integer daySpeedLimit) {
        this.daySpeedLimit = daySpeedLimit;
    }

    public final void setLengthInMeters(Float lengthInMeters) {
        this.lengthInMeters = lengthInMeters;
    }

    public final void setSegments(List<AvgSpeedCheckSegment> segments) {
        this.segments = segments;
    }

    @NonNull
    @Override
    public String getDescription(@NonNull Context context) {
        // The format string receives the time-dependent speed from getMaxSpeed, so the same report
        // can describe different limits by day and by night.
        return context.getString(R.string.short_description_avg_speed_check, getMaxSpeed(), getRoad());
    }

    @NonNull
    @Override
    public ReportType getCategory() {
        return category;
    }

    @Override
    public int getColorRes() {
        return colorRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getPinRes() {
        return pinRes;
    }

    @Override
    public int getSmallIconRes() {
        return smallIconRes;
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Context context) {
        return context.getString(R.string.common_trajectcontrole) + " " + getRoad() + " " + routeName;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public boolean equals(Object o) {
        // Two checks are equal when their geohashes match, whatever their route, limits and
        // segments. TextUtils.equals also treats two null geohashes as equal.
        return o != null && o instanceof AvgSpeedCheck && TextUtils.equals(getGeoHash(), ((AvgSpeedCheck) o).getGeoHash());
    }

    @Override
    public int hashCode() {
        // Agrees with equals because the hash depends only on the geohash, and every check without
        // a geohash hashes to 0.
        return getGeoHash() != null ? getGeoHash().hashCode() : 0;
    }

    @Override
    public String toString() {
        // The country code is looked up from the report id through CountryHelper.
        return getGeoHash() + " " + getRoad() + " " + routeName + " " + CountryHelper.getCountryCode(getReportId());
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setNightSpeedLimit(Integer nightSpeedLimit) {
        this.nightSpeedLimit = nightSpeedLimit;
    }

    @Override
    public MarkerOptions getMarkerOptions(@NonNull Context context) {
        // Returns a fresh, empty options object instead of null, so callers always get one to fill
        // in.
        return new MarkerOptions();
    }

    /*
    * Select the current segment based on segment navigation.
    *
    * @param location the segment property for this location is used.
    */
    public final void selectSegment(@NonNull Location location) {
        // Cleared first, so a location that is off every segment removes an earlier selection and
        // the getters fall back to the route-wide limits.
        this.currentSegment = null;
        if (segments != null) {
            // Segments are tried in list order, and the first one whose points lie within 30
            // meters of the location wins, even if a later one is closer. Segments with null
            // points are skipped.
            for (AvgSpeedCheckSegment segment : segments) {
                //  Use 30 meter for segment snapping.
                if (segment.points != null && AppUtils.Helpers.isOnPolyline(location, segment.points, 30.0D)) {
                    this.currentSegment = segment;
                    break;
                }
            }
        }
    }

    /**
     * The length is rounded to at most one decimal by "#.#", with no trailing zero. A comma
     * decimal separator from the locale is turned into a point. Without a length it is empty.
     */
    public final String getFormattedLength(@NonNull Context context) {
        if (lengthInMeters == null) {
            return "";
        }
        // For example, 12345 meters divides to 12.345 km and formats as "12.3", while 2000 meters
        // gives "2". The result is passed into the localised length string.
        DecimalFormat df = new DecimalFormat("#.#");
        String format = context.getString(R.string.common_length_km);
        return String.format(format, df.format(lengthInMeters / 1000f).replace(",", "."));
    }

    public final void setCurrentSegment(AvgSpeedCheckSegment currentSegment) {
        this.currentSegment = currentSegment;
    }
}
