/*
 * Represents the user's parked position as a map report of the parked-location category, built
 * either from a latitude and longitude or from a Parcel. It adds no parcelled fields of its own,
 * so the base report carries all state, including the Location set at construction.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import app.report.types.MyParkedLocationCreator;
import app.report.types.ReportType;

public class MyParkedLocation extends BaseReport {

    public static final Creator<MyParkedLocation> CREATOR = new MyParkedLocationCreator();

    /**
     * zIndex is -1 and layer copies it; getIconRes returns layer and getSmallIconRes returns
     * zIndex, so both yield -1 while getPinRes gives the parked pin drawable.
     */
    public final int zIndex = -1;
    public final int layer = zIndex;
    public final int iconRes = R.drawable.pin_my_parked_location;
    public final int colorRes = R.color.report_type_parked;
    public final ReportType reportType = ReportType.PARKED_LOCATION;

    public MyParkedLocation(double lat, double lon) {
        super();
        // The Location gets an empty provider name; only its coordinates are set.
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        setLocation(location);
    }

    public MyParkedLocation(Parcel in) {
        super(in);
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        return null;
    }

    @Override
    public ReportType getCategory() {
        return reportType;
    }

    @Override
    public int getIconRes() {
        return layer;
    }

    @Override
    public int getColorRes() {
        return this.colorRes;
    }

    @Override
    public int getPinRes() {
        return this.iconRes;
    }

    @Override
    public int getSmallIconRes() {
        return this.zIndex;
    }

    @Override
    public String toString() {
        return String.format("MyParkedLocation[%s]", String.valueOf(getLocation()));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
