/*
 * Lane-closure report that is built empty and then filled through setters, with fixed icon, colour
 * and category values set in the constructor. Its text is assembled in two parts: getLaneText
 * picks a message from the lane count or the closed side, and getTextFor adds the distance from
 * the last known user location, rounded to 25 metres, but only while the report's location is
 * being approached. Equality follows the report's location. The parcel carries distance, side,
 * count and partial flag after the base fields.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import app.config.contract.AppUtils;
import app.report.types.ReportType;
import app.route.model.LaneSide;
import app.state.LocationState;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class CitsLaneClosed extends BaseReport {
    /**
     * -1 until setDistance is called; it is parcelled, while getTextFor measures its own distance
     * from the last location instead.
     */
    public float distance = -1.0F;
    /**
     * Never null: the constructor sets ANY_MIDDLE_LANE and setLaneType rejects null, which the
     * switch in getLaneText relies on.
     */
    public LaneSide laneType;
    /**
     * When above 1, getLaneText shows the count and ignores laneType.
     */
    public int laneCount;
    public boolean isPartial;
    /**
     * The three icon fields all hold the same drawable, so getIconRes, getPinRes and
     * getSmallIconRes return one image.
     */
    public final int closedIconRes;
    public final int laneIconRes;
    public final int markerIconRes;
    public final int colorRes;
    public final ReportType reportType;

    public final LaneSide getLaneType() {
        return this.laneType;
    }

    @Override
    public ReportType getCategory() {
        return this.reportType;
    }

    public final void setLaneType(LaneSide laneType) {
        if(laneType == null) {
            throw new IllegalArgumentException("<set-?>");
        } else {
            this.laneType = laneType;
        }
    }

    public final int getLaneCount() {
        return this.laneCount;
    }

    public final boolean isPartial() {
        return this.isPartial;
    }

    public final void setPartial(boolean isPartial) {
        this.isPartial = isPartial;
    }

    public final void setDistance(float distance) {
        this.distance = distance;
    }

    public final void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    @Override
    public int getIconRes() {
        return this.laneIconRes;
    }

    @Override
    public int getPinRes() {
        return this.markerIconRes;
    }

    @Override
    public int getColorRes() {
        return this.colorRes;
    }

    @Override
    public int getSmallIconRes() {
        return this.closedIconRes;
    }

    /**
     * Title and description are always empty for this report; getSummary carries the category
     * label.
     */
    @Override
    public String getTitle(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else {
            return "";
        }
    }

    @Override
    public String getDescription(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else {
            return "";
        }
    }

    @Override
    public String getSummary(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else {
            // The summary is the label of the fixed CITS_LANE_CLOSED category for every instance.
            String reportType = this.getCategory().getLabel(context);
            Intrinsics.checkExpressionValueIsNotNull(reportType, "reportType.getTypeString(context)");
            return reportType;
        }
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else {
            // The pin drawable becomes the marker icon and the category label its title; the
            // position comes from the location below.
            MarkerOptions markerOptions = (new MarkerOptions()).icon(BitmapDescriptorFactory.fromResource(this.getPinRes())).title(this.getCategory().getLabel(context));
            Location location = this.getLocation();
            // A report with no location cannot be placed, so this throws a NullPointerException
            // instead of returning a marker.
            if(location == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            MarkerOptions options = markerOptions.position(AppUtils.Helpers.toLatLng(location));
            Intrinsics.checkExpressionValueIsNotNull(options, "MarkerOptions()\n        \u2026on(location!!.toLatLng())");
            return options;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two CitsLaneClosed are equal when they have the same location (or both have none);
        // this stays consistent with the constant hashCode.
        if(!(other instanceof CitsLaneClosed)) {
            return false;
        }
        Location location = this.getLocation();
        Location otherLocation = ((CitsLaneClosed)other).getLocation();
        if(location == null || otherLocation == null) {
            return location == otherLocation;
        }
        return Double.compare(location.getLatitude(), otherLocation.getLatitude()) == 0
                && Double.compare(location.getLongitude(), otherLocation.getLongitude()) == 0;
    }

    public final String getLaneText(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else if(this.laneCount > 1) {
            String countText = String.valueOf(this.laneCount);
            String message = context.getString(R.string.lane_closed_count, new Object[]{countText});
            Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026OfLanesClosed.toString())");
            return message;
        } else {
            String text;
            switch(this.laneType) {
                case LEFT_LANE:
                    text = context.getString(R.string.lane_closed_left);
                    Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.lane_closed_left)");
                    break;
                case ANY_MIDDLE_LANE:
                    text = context.getString(R.string.lane_closed_middle);
                    Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.lane_closed_middle)");
                    break;
                case RIGHT_LANE:
                    text = context.getString(R.string.lane_closed_right);
                    Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.lane_closed_right)");
                    break;
                // Any LaneSide value other than the three handled ones throws instead of returning
                // text.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return text;
        }
    }

    public final String getDistanceText(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Parameter with name 'context' must not be null");
        } else {
            // Non-overlay mode, so the result includes the lane text as well as the distance.
            return this.getTextFor(context, false);
        }
    }

    public final String getTextFor(Context context, boolean overlayMode) {
        Location location = this.getLocation();
        // Text is produced only when the report has a location that is being approached; every
        // other case returns an empty string.
        if(location != null && AppUtils.Helpers.isApproaching(location)) {
            Location userLocation = LocationState.lastLocation;
            // Without a last known user location there is nothing to measure, so the empty string
            // is returned.
            if(userLocation != null) {
                // Distance rounded to steps of 25 metres
                float distance = (float)(Math.round(userLocation.distanceTo(this.getLocation()) / 25) * 25);
                // Worked example for the rounding above: 137 m gives 5.48, rounded to 5, so 125 m;
                // 138 m gives 5.52, rounded to 6, so 150 m. Overlay mode shows only that distance;
                // otherwise the lane text is passed along with it.
                String message = overlayMode?context.getString(R.string.overlay_report_text, new Object[]{AppUtils.Helpers.formatDistance(context, distance)}) : context.getString(R.string.lane_closure_in_x_meters, new Object[]{this.getLaneText(context), AppUtils.Helpers.formatDistance(context, distance)});
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026tance(context, distance))");
                return message;
            }
        }

        return "";
    }

    public final Float[] findPoints(Location userLocation) {
        if(userLocation == null) {
            throw new IllegalArgumentException("Parameter with name 'userLocation' must not be null");
        } else {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(dest == null) {
            throw new IllegalArgumentException("Parameter with name 'dest' must not be null");
        } else {
            super.writeToParcel(dest, flags);
            // Writes distance, lane side, count and partial flag in this order after the base
            // fields; any reader of the parcel must follow the same order.
            AppUtils.Helpers.writeNullableFloat(dest, Float.valueOf(this.distance));
            AppUtils.Helpers.writeNullableEnum(dest, this.laneType);
            AppUtils.Helpers.writeNullableInteger(dest, Integer.valueOf(this.laneCount));
            AppUtils.Helpers.writeNullableBoolean(dest, Boolean.valueOf(this.isPartial));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only constructor: all five final display fields are fixed here, and location, count and
     * partial state are left for setters.
     */
    public CitsLaneClosed() {
        this.laneType = LaneSide.ANY_MIDDLE_LANE;
        this.closedIconRes = R.drawable.ic_lane_closed;
        this.laneIconRes = R.drawable.ic_lane_closed;
        this.markerIconRes = R.drawable.ic_lane_closed;
        this.colorRes = R.color.report_type_lane_closed;
        this.reportType = ReportType.CITS_LANE_CLOSED;
    }

    @Override
    public int hashCode() {
        return "CitsLaneClosed".hashCode();
    }
}
