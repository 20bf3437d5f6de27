/*
 * Common base for every report type. It keeps the geohash that identifies a report, the road with
 * a derived display name, a location, a country id and a decoded report type. It also defines the
 * abstract display contract that each subtype fills in. Subtypes extend the parcel by calling
 * super.writeToParcel and the parcel constructor first and then appending their own fields, so the
 * base fields lead the parcel in a fixed order. The is and as helpers pair an instanceof test with
 * an unchecked cast for callers that branch on the concrete type.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.countries.CountryHelper;
import app.geo.geohash.GeoHash;
import app.report.types.ReportType;
import app.config.contract.AppUtils;
import android.text.TextUtils;

/**
 * BaseReport from which all reports inherit.
 */
public abstract class BaseReport implements Parcelable {
    /**
     * Captures everything before a trailing parenthesised part: "Main Road (north)" yields "Main
     * Road". Because the first group is greedy, "A (b) (c)" yields "A (b)".
     */
    public static final Pattern namePattern = Pattern.compile("(.+) \\((?:.+)\\)");

    /**
     * Starts as the default country from CountryHelper until a parcel or a setter replaces it.
     */
    public int reportId = CountryHelper.getDefaultCountry();
    public GeoHash reportType;
    public String geoHash;
    public Location location;
    public String road;
    /**
     * Kept in step with road by setRoad; the empty default is replaced by the first setRoad call.
     */
    public String roadName = "";

    public Location getLocation(){
        return location;
    }

    public final String getGeoHash() {
        return geoHash;
    }

    public String getRoad() {
        return road;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getReportId() {
        return reportId;
    }

    public GeoHash getReportType() {
        return reportType;
    }

    //------------------------------------------------------------------------------------
    //  Constructors
    //------------------------------------------------------------------------------------

    public BaseReport() {
    }

    /**
     * The field order must mirror writeToParcel: geohash, road, location, country code, report
     * type. Road goes through setRoad so that roadName is derived again. The country is stored as
     * a code and turned back into an id here.
     */
    public BaseReport(@NonNull Parcel parcel) {
        this.geoHash = AppUtils.Helpers.readNullableString(parcel);
        setRoad(AppUtils.Helpers.readNullableString(parcel));
        setLocation(AppUtils.Helpers.readNullableParcelable(parcel, Location.class));
        setReportId(CountryHelper.getCountryIdByCode(AppUtils.Helpers.readNullableString(parcel)));
        setReportType(AppUtils.Helpers.readGeoHash(parcel));
    }

    //------------------------------------------------------------------------------------
    //  setters
    //------------------------------------------------------------------------------------

    public final void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setReportType(GeoHash reportType) {
        this.reportType = reportType;
    }

    public final void setReportTypeFromGeoHash(@NonNull String geoHashString) {
        // Decodes the string with GeoHash.decode and stores the result as the report type.
        setReportType(GeoHash.decode(geoHashString));
    }

    /**
     * Sets the location from the given coordinates; when either one is null the location
     * stays unchanged.
     */
    public final void setCoordinates(Double aLatitude, Double aLongitude) {
        // Both coordinates are required. The new Location is passed through setLocation, so any
        // subclass override of setLocation sees it.
        if (aLatitude != null && aLongitude != null) {
            Location l = new Location("");
            l.setLatitude(aLatitude);
            l.setLongitude(aLongitude);
            setLocation(l);
        }
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /**
     * roadName defaults to the full road. It is cut to the part before the parenthesised tail only
     * when AppUtils.Helpers.isAnyCode accepts the road and namePattern matches. An empty first
     * group leaves the full road in place.
     */
    public void setRoad(String road) {
        this.road = road;
        roadName = road;
        if (AppUtils.Helpers.isAnyCode(road)) {
            Matcher m = namePattern.matcher(road);
            if (m.find()) {
                if (!TextUtils.isEmpty(m.group(1))) {
                    roadName = m.group(1);
                }
            }
        }
    }

    //------------------------------------------------------------------------------------
    //  helpers
    //------------------------------------------------------------------------------------

    public final Incident asIncident() {
        // Each as-method casts without checking and throws ClassCastException on the wrong
        // subtype, so call the matching is-method first.
        return (Incident) this;
    }

    public final WelreNix asWelreNix() {
        return (WelreNix) this;
    }

    public final GalbeZo asGalbeZo() {
        return (GalbeZo) this;
    }

    public final TrafficJam asTrafficJam() {
        return (TrafficJam) this;
    }

    public final boolean isAvgSpeedCheck() {
        return this instanceof AvgSpeedCheck;
    }

    public final AvgSpeedCheck asAvgSpeedCheck() {
        return (AvgSpeedCheck) this;
    }

    public final GalbeZoHmp asGalbeZoHmp() {
        return (GalbeZoHmp) this;
    }

    public final boolean isBaseTrajectReport() {
        return this instanceof BaseTrajectReport;
    }

    public final BaseTrajectReport asBaseTrajectReport() {
        return (BaseTrajectReport) this;
    }

    /**
     * Unlike its neighbours, this is not an instanceof test: it asks AppUtils.Helpers.isCodeA
     * about the road string.
     */
    public final boolean hasRoad() {
        return AppUtils.Helpers.isCodeA(getRoad());
    }

    public final GenericTravelTime asGenericTravelTime() {
        return (GenericTravelTime) this;
    }

    public final boolean isGenericTravelTime() {
        return this instanceof GenericTravelTime;
    }

    public final boolean isIncident() {
        return this instanceof Incident;
    }

    public final boolean isLbaCoordinateExt() {
        return this instanceof LbaCoordinateExt;
    }

    public final LbaCoordinateExt asLbaCoordinateExt() {
        return (LbaCoordinateExt) this;
    }

    public final boolean isPoliceHotspot() {
        return this instanceof PoliceHotspot;
    }

    public final PoliceHotspot asPoliceHotspot() {
        return (PoliceHotspot) this;
    }

    public final boolean isWelreNix() {
        return this instanceof WelreNix;
    }

    public final boolean isGalbeZo() {
        return this instanceof GalbeZo;
    }

    public final boolean isGalbeZoHmp() {
        return this instanceof GalbeZoHmp;
    }

    public final boolean isTrafficJam() {
        return this instanceof TrafficJam;
    }

    //------------------------------------------------------------------------------------
    //  Compulsory methods
    //------------------------------------------------------------------------------------

    @Nullable
    public String getSummary(@NonNull Context context) {
        // Default summary for subtypes that do not override it.
        return "";
    }

    /**
     * Whether the report's notification keeps the standard layout: an LBA coordinate has no icon
     * or colour of its own.
     */
    public boolean usesDefaultLayout() {
        return isLbaCoordinateExt();
    }

    @NonNull
    public abstract ReportType getCategory();

    @NonNull
    public abstract String getDescription(@NonNull Context context);

    public abstract int getColorRes();

    public abstract int getIconRes();

    public abstract int getSmallIconRes();

    @Nullable
    public Drawable getMarkerIcon(@NonNull Context context) {
        // Default marker icon is none; subtypes may override this.
        return null;
    }

    @Nullable
    public abstract MarkerOptions getMarkerOptions(@NonNull Context context);

    public abstract int getPinRes();

    @NonNull
    public abstract String getTitle(@NonNull Context context);

    //------------------------------------------------------------------------------------
    //  Parcelable implementation
    //------------------------------------------------------------------------------------

    @Override
    public int hashCode() {
        // Uses the geohash's hash when there is one and falls back to identity hashing otherwise.
        // The subclasses shown here override both equals and hashCode.
        return geoHash != null ? geoHash.hashCode() : super.hashCode();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        AppUtils.Helpers.writeNullableString(dest, geoHash);
        AppUtils.Helpers.writeNullableString(dest, getRoad());
        AppUtils.Helpers.writeNullableParcelable(dest, getLocation());
        // The report id is written as a country code rather than as the int, and the parcel
        // constructor converts it back.
        AppUtils.Helpers.writeNullableString(dest, CountryHelper.getCountryCode(getReportId()));
        GeoHash rt = getReportType();
        // A flag byte, 1 or 0, comes first and is written alone when there is no report type;
        // otherwise the base-32 string follows. AppUtils.Helpers.readGeoHash in the parcel
        // constructor has to consume this same layout.
        dest.writeByte((byte) ((rt != null) ? 1 : 0));
        if (rt != null) {
            AppUtils.Helpers.writeNullableString(dest, rt.toBase32());
        }
    }
}
