/*
 * Models a travel-time report for a route: a source and label, minimum, maximum and average times,
 * a route id and an end point, on top of the base report fields. The route id doubles as identity.
 * setRouteId also sets the geohash to the id's decimal text, equals compares that geohash, and
 * hashCode returns the id itself. Category, icon, colour and pin come from public fields that have
 * no setters here and are not parcelled.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.MarkerOptions;

import app.report.types.GenericTravelTimeCreator;
import app.report.types.ReportType;
import app.config.contract.AppUtils;

public class GenericTravelTime extends BaseReport {

    // the parcel creator is instantiated here but not kept
    static {
        new GenericTravelTimeCreator();
    }

    public String source;
    public String label;
    public int minTime;
    public int maxTime;
    public int averageTime;
    public int routeId;
    public Location endPoint;
    public int iconRes;
    public int smallIconRes;
    public int colorRes;
    public int pinRes;
    public ReportType category;

    public GenericTravelTime() {
        super();
    }

    public GenericTravelTime(@NonNull Parcel parcel) {
        // The base constructor reads a geohash, but setRouteId below overwrites it with the route
        // id's text.
        super(parcel);

        source = AppUtils.Helpers.readNullableString(parcel);
        label = AppUtils.Helpers.readNullableString(parcel);
        // Each int is read with -1 passed as the default. The setters are used, so setRouteId also
        // updates the geohash.
        setMinTime(AppUtils.Helpers.readIntOrDefault(parcel, -1));
        setMaxTime(AppUtils.Helpers.readIntOrDefault(parcel, -1));
        setAverageTime(AppUtils.Helpers.readIntOrDefault(parcel, -1));
        setRouteId(AppUtils.Helpers.readIntOrDefault(parcel, -1));
        setEndPoint(AppUtils.Helpers.readNullableParcelable(parcel, Location.class));
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableString(dest, source);
        AppUtils.Helpers.writeNullableString(dest, label);
        AppUtils.Helpers.writeNullableInteger(dest, getMinTime());
        AppUtils.Helpers.writeNullableInteger(dest, getMaxTime());
        // Written in the same order the parcel constructor reads: the times, the route id, then
        // the end point.
        AppUtils.Helpers.writeNullableInteger(dest, averageTime);
        AppUtils.Helpers.writeNullableInteger(dest, routeId);
        AppUtils.Helpers.writeNullableParcelable(dest, getEndPoint());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    @Override
    public String getDescription(@NonNull Context context) {
        // Both the description and the title are null for this type; the report's text lives in
        // label and source.
        return null;
    }

    @Override
    public ReportType getCategory() {
        // Stays null unless the public category field is assigned. The int resource fields
        // likewise stay 0 until assigned.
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

    @Override
    public MarkerOptions getMarkerOptions(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public String getTitle(@NonNull Context context) {
        return null;
    }

    public final int getAverageTime() {
        return averageTime;
    }

    public final Location getEndPoint() {
        return endPoint;
    }

    public final String getLabel() {
        return label;
    }

    public final String getSource() {
        return source;
    }

    public final int getMinTime() {
        return minTime;
    }

    public final int getMaxTime() {
        return maxTime;
    }

    public final void setAverageTime(int averageTime) {
        this.averageTime = averageTime;
    }

    public final void setRouteId(int routeId) {
        this.routeId = routeId;
        // Keeps the geohash equal to the id's decimal text. For example, route id 42 gives geohash
        // "42", so two travel times with the same id are equal.
        setGeoHash(String.valueOf(routeId));
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GenericTravelTime && TextUtils.equals(((GenericTravelTime) o).getGeoHash(), getGeoHash());
    }

    @Override
    public int hashCode() {
        // Matches equals as long as the geohash was set through setRouteId: the same text "42"
        // means the same id 42.
        return routeId;
    }

    public final void setEndPoint(Location endPoint) {
        this.endPoint = endPoint;
    }

    public final void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public final void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }
}
