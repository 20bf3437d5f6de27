/*
 * Models a police hotspot report on top of BaseReport: a stretch given by start and end kilometre,
 * a street and city, an average speed and a report count. Category, icons, pin and colour are
 * constants set the same way in both constructors. Two hotspots count as the same when their geo
 * hashes match, and equals and hashCode both rely on that. getTitle and getMarkerOptions reuse the
 * street-city text from getDescription. The extra fields travel through a Parcel in one fixed
 * order.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.report.types.PoliceHotspotCreator;
import app.report.types.ReportType;

public class PoliceHotspot extends BaseReport {

  public final Float getStartKm() {
    return startKm;
  }

  public final Float getEndKm() {
    return endKm;
  }

  public final String getCity() {
    return city;
  }

  public final Integer getReportCount() {
    return reportCount;
  }

  public final String getStreet() {
    return street;
  }

  public final Float getAverageSpeed() {
    return averageSpeed;
  }

  public final void setStartKm(Float startKm) {
    this.startKm = startKm;
  }

  public final void setEndKm(Float endKm) {
    this.endKm = endKm;
  }

  public final void setAverageSpeed(Float averageSpeed) {
    this.averageSpeed = averageSpeed;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final void setStreet(String street) {
    this.street = street;
  }

  @Override
  public boolean equals(Object other) {
    // Only geo hashes are compared, with null matching null. Because the test uses instanceof, a
    // subclass instance can equal a plain one.
    return other != null && other instanceof PoliceHotspot && Intrinsics.areEqual((Object)this.getGeoHash(), (Object)((PoliceHotspot)other).getGeoHash());
  }

  @Override
  public int getIconRes() {
    return this.largeIcon;
  }

  @Override
  public int hashCode() {
    // A null geo hash hashes to 0, which keeps hashing consistent with equals treating two nulls
    // as equal.
    String geoHash = this.getGeoHash();
    int hash;
    if (geoHash != null) {
      hash = geoHash.hashCode();
    } else {
      hash = 0;
    }

    return hash;
  }

  @Override
  public int getPinRes() {
    return this.pinIcon;
  }

  @Override
  public int getColorRes() {
    return this.reportColor;
  }

  @Override
  public ReportType getCategory() {
    return this.reportType;
  }

  @Override
  public int getSmallIconRes() {
    return this.smallIcon;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      Intrinsics.checkNotNullParameter(null, "dest");
    }

    // After the base data the order is average speed, street, city, start km, end km, report
    // count. The Parcel constructor reads them in the same order.
    super.writeToParcel(dest, flags);
    AppUtils.Helpers.writeNullableFloat(dest, this.averageSpeed);
    AppUtils.Helpers.writeNullableString(dest, this.street);
    AppUtils.Helpers.writeNullableString(dest, this.city);
    AppUtils.Helpers.writeNullableFloat(dest, this.startKm);
    AppUtils.Helpers.writeNullableFloat(dest, this.endKm);
    AppUtils.Helpers.writeNullableInteger(dest, this.reportCount);
  }

  public final void setReportCount(Integer reportCount) {
    this.reportCount = reportCount;
  }

  public static final Parcelable.Creator<PoliceHotspot> CREATOR = new PoliceHotspotCreator();


  /**
   * These five constants are assigned in both constructors, so a change in one must be copied to
   * the other.
   */
  public final ReportType reportType;
  public final int smallIcon;
  public final int largeIcon;
  public final int pinIcon;
  public final int reportColor;
  public String street;
  public String city;
  public Float averageSpeed;
  public Float startKm;
  public Float endKm;
  public Integer reportCount;

  @Override
  public MarkerOptions getMarkerOptions(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // The title is the category label and the snippet is the street-city description, which may be
    // empty.
    MarkerOptions options = new MarkerOptions().title(this.getCategory().getLabel(context)).snippet(this.getDescription(context))
        .icon(BitmapDescriptorFactory.fromResource(this.getPinRes()));
    Location location = this.getLocation();
    // Reports without a known location are placed at 0,0
    MarkerOptions anchored = options.position(location != null ? AppUtils.Helpers.toLatLng(location) : new LatLng(0.0D, 0.0D))
        .anchor(0.5F, 0.9F);
    Intrinsics.checkExpressionValueIsNotNull(anchored, "MarkerOptions()\n        \u2026      .anchor(0.5f, 0.9f)");
    return anchored;
  }

  @Override
  public String getTitle(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    StringBuilder builder = new StringBuilder();
    String hotspotLabel = context.getString(R.string.common_hotspot);
    // Label and description are joined with no separator: street S and city C give "S - C",
    // appended straight after the label. Without both parts the title is just the label.
    StringBuilder title = builder.append(hotspotLabel).append(this.getDescription(context));
    return title.toString();
  }

  @Override
  public String getDescription(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    String description;
    // Both street and city must be non-empty. TextUtils.isEmpty treats null as empty, so one
    // missing part drops the whole description.
    if (!TextUtils.isEmpty(this.street) && !TextUtils.isEmpty(this.city)) {
      description = this.street + " - " + this.city;
    } else {
      description = "";
    }

    return description;
  }

  @Override
  public String getSummary(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // The summary is the category label, the same text as the marker title.
    String summary = this.getCategory().getLabel(context);
    Intrinsics.checkExpressionValueIsNotNull(summary, "reportType.getTypeString(context)");
    return summary;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public PoliceHotspot() {
    this.reportType = ReportType.POLICEHOTSPOT;
    this.smallIcon = R.drawable.icon_police_favorites;
    this.largeIcon = R.drawable.icon_police_favorites;
    this.pinIcon = R.drawable.pin_police_favorites;
    this.reportColor = R.color.report_type_hotspot;
  }

  public PoliceHotspot(Parcel parcel, DefaultConstructorMarker $constructor_marker) {
    // Base data is read first, then these fields in writeToParcel's order after the constants are
    // set.
    super(parcel);
    this.reportType = ReportType.POLICEHOTSPOT;
    this.smallIcon = R.drawable.icon_police_favorites;
    this.largeIcon = R.drawable.icon_police_favorites;
    this.pinIcon = R.drawable.pin_police_favorites;
    this.reportColor = R.color.report_type_hotspot;
    this.averageSpeed = AppUtils.Helpers.readNullableFloat(parcel);
    this.street = AppUtils.Helpers.readNullableString(parcel);
    this.city = AppUtils.Helpers.readNullableString(parcel);
    this.startKm = AppUtils.Helpers.readNullableFloat(parcel);
    this.endKm = AppUtils.Helpers.readNullableFloat(parcel);
    this.reportCount = AppUtils.Helpers.readNullableInteger(parcel);
  }
}
