/*
 * Models one point of a location-based alert as a map report: it holds a title, latitude,
 * longitude and optional bearing, and derives from them a geohash and an Android Location, each
 * built on first request and then cached. It is written to and read from a Parcel after the base
 * report's own data, and its resource getters all resolve to -1 because every resource field is
 * chained from pinRes.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.maps.model.MarkerOptions;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import app.report.types.LbaCoordinateCreator;
import app.report.types.ReportType;

/**
 * POJO for LBA coordinates, extends the {@link BaseReport} abstract class.
 */
public class LbaCoordinate extends BaseReport {

    public static final Creator<LbaCoordinate> CREATOR = new LbaCoordinateCreator();

    public String title;
    public double latitude, longitude;
    public Float bearing;
    public Location cachedLocation;
    public GeoHash geoHash;
    public final ReportType reportType = ReportType.LBA;
    /**
     * pinRes is -1 and colorRes, iconRes and layerRes copy it in turn, so getIconRes, getColorRes,
     * getPinRes and getSmallIconRes all return -1.
     */
    public final int pinRes = -1;
    public final int colorRes = pinRes;
    public final int iconRes = colorRes;
    public final int layerRes = iconRes;
    public int sortOrder;

    /**
     * Reads title, latitude, longitude and bearing in the same order writeToParcel writes them
     * after the base data; changing one side without the other misaligns every later read,
     * including a subclass's.
     */
    public LbaCoordinate(Parcel in) {
        super(in);

        // Get the LBA's title
        this.title = AppUtils.Helpers.readNullableString(in);
        // Get the lat and lon
        this.latitude = AppUtils.Helpers.readDoubleOrDefault(in, 0d);
        this.longitude = AppUtils.Helpers.readDoubleOrDefault(in, 0d);
        // And the bearing
        this.setBearing(AppUtils.Helpers.readNullableFloat(in));
    }

    public LbaCoordinate() {
        super();
    }

    public LbaCoordinate(String geoHash, String title, double lat, double lon, Float bearing) {
        super();

        this.setGeoHash(geoHash);
        this.title = title;
        this.latitude = lat;
        this.longitude = lon;
        this.setBearing(bearing);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Float getBearing() {
        return bearing;
    }

    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    @Override
    public GeoHash getReportType() {
        // The geohash is computed once at precision 5 from the current coordinates and kept; later
        // setLatitude or setLongitude calls do not refresh it unless setReportType replaces it.
        if (geoHash == null) {
            geoHash = GeoHash.encode(latitude, longitude, 5);
        }
        return geoHash;
    }

    @Override
    public void setReportType(GeoHash geoHash) {
        this.geoHash = geoHash;
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public ReportType getCategory() {
        return reportType;
    }

    @Override
    public int getIconRes() {
        return layerRes;
    }

    @Override
    public int getColorRes() {
        return colorRes;
    }

    @Override
    public Location getLocation() {
        // Built once and cached, like the geohash, so coordinate or bearing changes after the
        // first call are not reflected until setLocation replaces it; a null bearing leaves the
        // Location without one.
        if (this.cachedLocation == null) {
            Location l = new Location("Roadnotice");
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            Float bearing = getBearing();
            if (bearing != null) {
                l.setBearing(bearing);
            }
            this.cachedLocation = l;
        }
        return this.cachedLocation;
    }

    @Override
    public void setLocation(Location location) {
        this.cachedLocation = location;
    }

    @Override
    public int getPinRes() {
        return pinRes;
    }

    @Override
    public String toString() {
        return String.format("LbaCoordinate[%s, %s, %s, %s]", title, String.valueOf(latitude), String.valueOf(longitude), String.valueOf(getBearing()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first; the Parcel constructor expects title, latitude, longitude and
        // bearing right after it.
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableString(dest, title);
        AppUtils.Helpers.writeNullableDouble(dest, latitude);
        AppUtils.Helpers.writeNullableDouble(dest, longitude);
        AppUtils.Helpers.writeNullableFloat(dest, getBearing());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getReportId() {
        // The report id is stored in sortOrder, so setReportId and getReportId share that field.
        return this.sortOrder;
    }

    @Override
    public void setReportId(int id) {
        this.sortOrder = id;
    }

    @Override
    public int getSmallIconRes() {
        return this.iconRes;
    }
}
