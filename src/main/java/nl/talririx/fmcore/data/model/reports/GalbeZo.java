/*
 * Models a speed-trap report on top of BaseReport. A single type code picks the speed-bunker or
 * mobile-trap category, icon, small icon and pin, while the colour is fixed when the object is
 * built. Free-text fields, a numeric source, an update count and two speeds are public fields with
 * plain accessors. getMarkerOptions builds the map title from the comment plus either the road or,
 * for the hmp subtype, its hmp speed, and builds the snippet from place and update count.
 * writeToParcel and the Parcel constructor must keep the same field order after the superclass
 * data.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.util.LocalizedText;

import java.util.Arrays;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.report.types.ReportType;
import app.report.types.GalbeZoCreator;

public class GalbeZo extends BaseReport {

  public final Float getAverageSpeed() {
    return this.averageSpeed;
  }

  public final Float getMaxSpeed() {
    return this.maxSpeed;
  }

  public final String getPlace() {
    return this.place;
  }

  /** On a motorway: the trap's road is an A road. */
  public final boolean isHighway() {
    return AppUtils.Helpers.isCodeA(getRoad());
  }

  public final String getComment() {
    return this.comment;
  }

  public final String getName() {
    return this.name;
  }

  public final String getCity() {
    return this.city;
  }

  public final String getStreet() {
    return this.street;
  }

  public final Integer getUpdateCount() {
    return this.updateCount;
  }

  public final void setUpdateCount(Integer updateCount) {
    this.updateCount = updateCount;
  }

  public final void setMaxSpeed(Float maxSpeed) {
    this.maxSpeed = maxSpeed;
  }

  @Override
  public String getTitle(Context context) {
    // A null context fails at the Kotlin parameter check, so callers must always pass one.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // The title is always empty for this type; readable text comes from getSummary, getDescription
    // or the marker.
    return "";
  }

  public final void setPlace(String place) {
    this.place = place;
  }

  public final void setComment(String comment) {
    this.comment = comment;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final void setStreet(String street) {
    this.street = street;
  }

  public final void setTypeCode(String typeCode) {
    this.typeCode = typeCode;
  }

  @Override
  public int getIconRes() {
    String typeCode = this.typeCode;
    int iconRes;
    // The hash comparison only filters; equals("B") decides. A null or any other type code gets
    // the mobile-trap icon.
    if (typeCode != null && typeCode.hashCode() == 66 && typeCode.equals("B")) {
      iconRes = R.drawable.icon_flitsbunker;
    } else {
      iconRes = R.drawable.icon_mobiele_flitser;
    }

    return iconRes;
  }

  @Override
  public int getPinRes() {
    String typeCode = this.typeCode;
    int pinRes;
    // This is the same "B" test as getIconRes, so the pin and the icon always agree for one type
    // code.
    if (typeCode != null && typeCode.hashCode() == 66 && typeCode.equals("B")) {
      pinRes = R.drawable.pin_flitsbunker;
    } else {
      pinRes = R.drawable.pin_mobiele_flitser;
    }

    return pinRes;
  }

  @Override
  public int getColorRes() {
    return this.reportColor;
  }

  // Type code "B" marks a speed bunker, anything else a mobile speed trap
  @Override
  public ReportType getCategory() {
    String typeCode = this.typeCode;
    ReportType category;
    // A null type code also counts as a mobile speed trap.
    if (typeCode != null && typeCode.hashCode() == 66 && typeCode.equals("B")) {
      category = ReportType.SPEED_BUNKER;
    } else {
      category = ReportType.SPEED_TRAP;
    }

    return category;
  }

  @Override
  public int getSmallIconRes() {
    String typeCode = this.typeCode;
    int iconRes;
    // This repeats the bunker test so the small icon matches the large icon and the pin.
    if (typeCode != null && typeCode.hashCode() == 66 && typeCode.equals("B")) {
      iconRes = R.drawable.icon_flitsbunker_small;
    } else {
      iconRes = R.drawable.icon_mobiele_flitser_small;
    }

    return iconRes;
  }

  @Override
  public String toString() {
    // Joins road and place with a comma: road A4 and place P give "A4, P". StringBuilder appends a
    // null value as the text null.
    StringBuilder builder = (new StringBuilder()).append(this.getRoad()).append(", ");
    String place = this.place;
    builder = builder.append(place);
    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      Intrinsics.checkNotNullParameter(null, "dest");
    }

    // Superclass data goes first. The fields below follow in the exact order the Parcel
    // constructor reads them: geo hash, comment, place, source, street, name, update count,
    // average speed, max speed, city, type code. A new field must be added at the same position in
    // both methods.
    super.writeToParcel(dest, flags);
    AppUtils.Helpers.writeNullableString(dest, this.getGeoHash());
    AppUtils.Helpers.writeNullableString(dest, this.comment);
    AppUtils.Helpers.writeNullableString(dest, this.place);
    AppUtils.Helpers.writeNullableInteger(dest, this.source);
    AppUtils.Helpers.writeNullableString(dest, this.street);
    AppUtils.Helpers.writeNullableString(dest, this.name);
    AppUtils.Helpers.writeNullableInteger(dest, this.updateCount);
    AppUtils.Helpers.writeNullableFloat(dest, this.averageSpeed);
    AppUtils.Helpers.writeNullableFloat(dest, this.maxSpeed);
    AppUtils.Helpers.writeNullableString(dest, this.city);
    AppUtils.Helpers.writeNullableString(dest, this.typeCode);
  }

  public final void setAverageSpeed(Float averageSpeed) {
    this.averageSpeed = averageSpeed;
  }

  public final void setSource(int source) {
    this.source = source;
  }

  @Override
  public String getDescription(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // Reuses toString, so the description is "road, place".
    return this.toString();
  }

  @Override
  public String getSummary(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // Bunkers and mobile traps share this one summary string.
    String summary = context.getString(R.string.common_speed_trap);
    Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.common_speed_trap)");
    return summary;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getSourceName(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    String sourceName;
    // Source 1 maps to iOS, 2 to Windows Phone and 9 to Android. A null source or any other number
    // falls through to the app name, so source 5 gives the app name.
    Integer source = this.source;
    if (source != null) {
      if (source != null && source.intValue() == 1) {
        sourceName = context.getString(R.string.common_source_ios);
        Intrinsics.checkExpressionValueIsNotNull(sourceName, "context.getString(R.string.common_source_ios)");
        return sourceName;
      }

      if (source != null && source.intValue() == 2) {
        sourceName = context.getString(R.string.common_source_windows_phone);
        Intrinsics.checkExpressionValueIsNotNull(sourceName, "context.getString(R.stri\u2026mon_source_windows_phone)");
        return sourceName;
      }

      if (source != null && source.intValue() == 9) {
        sourceName = context.getString(R.string.common_source_android);
        Intrinsics.checkExpressionValueIsNotNull(sourceName, "context.getString(R.string.common_source_android)");
        return sourceName;
      }
    }

    sourceName = context.getString(com.garvevo.mobilesdk.R.string.app_name);
    Intrinsics.checkExpressionValueIsNotNull(sourceName, "context.getString(R.string.app_name)");
    return sourceName;
  }

  @Override
  public MarkerOptions getMarkerOptions(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    CharSequence commentText = this.comment;
    String title;
    // With a non-empty comment, the title is the speech format filled with two values. Otherwise
    // it is just the hmp speed or the road on its own.
    if (commentText != null && commentText.length() != 0) {
      String titleFormat = context.getString(R.string.speech_speed_trap_nl);
      Intrinsics.checkExpressionValueIsNotNull(titleFormat, "context.getString(R.string.speech_speed_trap_nl)");
      // HMP traps use their hmp speed as the first value and all others use the road. This relies
      // on isGalbeZoHmp and asGalbeZoHmp agreeing.
      Object[] titleArgs = {this.isGalbeZoHmp() ? this.asGalbeZoHmp().getHmpSpeed() : this.getRoad(), this.comment};
      // Fills the first value and the comment into the speech_speed_trap_nl format string.
      title = LocalizedText.format(titleArgs, titleArgs.length, titleFormat, "java.lang.String.format(format, *args)");
    } else {
      title = LocalizedText.newBuilder("").append(this.isGalbeZoHmp() ? (Object)this.asGalbeZoHmp().getHmpSpeed() : (Object)this.getRoad()).toString();
    }

    CharSequence placeText = this.place;
    Object[] snippetArgs;
    String snippetFormat;
    // The place leads the snippet only when it is non-empty. Place P, update count 3 and label
    // Updates give "P 3 updates"; without a place the result is "3 updates". A null count prints
    // as null through %s.
    if (placeText != null && placeText.length() != 0) {
      Object[] values = new Object[3];
      values[0] = this.place;
      values[1] = this.updateCount;
      String updates = context.getString(R.string.common_updates);
      Intrinsics.checkExpressionValueIsNotNull(updates, "context.getString(R.string.common_updates)");
      // toLowerCase without a locale uses the device's default locale.
      String updatesLower = updates.toLowerCase();
      Intrinsics.checkExpressionValueIsNotNull(updatesLower, "(this as java.lang.String).toLowerCase()");
      values[2] = updatesLower;
      snippetArgs = Arrays.copyOf(values, values.length);
      snippetFormat = "%s %s %s";
    } else {
      Object[] values = new Object[2];
      values[0] = this.updateCount;
      String updates = context.getString(R.string.common_updates);
      Intrinsics.checkExpressionValueIsNotNull(updates, "context.getString(R.string.common_updates)");
      String updatesLower = updates.toLowerCase();
      Intrinsics.checkExpressionValueIsNotNull(updatesLower, "(this as java.lang.String).toLowerCase()");
      values[1] = updatesLower;
      snippetArgs = Arrays.copyOf(values, values.length);
      snippetFormat = "%s %s";
    }

    String snippet = String.format(snippetFormat, snippetArgs);
    Intrinsics.checkExpressionValueIsNotNull(snippet, "java.lang.String.format(format, *args)");
    MarkerOptions options = new MarkerOptions();
    options.title(title);
    options.snippet(snippet);
    Location location = this.getLocation();
    // Reports without a known location are placed at 0,0
    options.position(location != null ? AppUtils.Helpers.toLatLng(location) : new LatLng(0.0D, 0.0D));
    // The pin uses getPinRes, so bunkers and mobile traps look different on the map.
    options.icon(BitmapDescriptorFactory.fromResource(this.getPinRes()));
    // Anchors at the horizontal centre and 90% down the image, so a point near the bottom of the
    // pin sits on the position.
    options.anchor(0.5F, 0.9F);
    return options;
  }

  public GalbeZo() {
    // Only the colour is set here; all other fields start null, and a null type code means mobile
    // trap.
    this.reportColor = R.color.report_type_speed_trap;
  }

  public GalbeZo(Parcel parcel) {
    // super(parcel) must consume the base data first, so the reads below line up with the bytes
    // written after it.
    super(parcel);
    this.reportColor = R.color.report_type_speed_trap;
    // The geo hash is restored through setGeoHash, while the other values go straight into fields.
    this.setGeoHash(AppUtils.Helpers.readNullableString(parcel));
    this.comment = AppUtils.Helpers.readNullableString(parcel);
    this.place = AppUtils.Helpers.readNullableString(parcel);
    this.source = AppUtils.Helpers.readNullableInteger(parcel);
    this.street = AppUtils.Helpers.readNullableString(parcel);
    this.name = AppUtils.Helpers.readNullableString(parcel);
    this.updateCount = AppUtils.Helpers.readNullableInteger(parcel);
    this.averageSpeed = AppUtils.Helpers.readNullableFloat(parcel);
    this.maxSpeed = AppUtils.Helpers.readNullableFloat(parcel);
    this.city = AppUtils.Helpers.readNullableString(parcel);
    this.typeCode = AppUtils.Helpers.readNullableString(parcel);
  }

  public final int reportColor;
  public String comment;
  public String place;
  public String name;
  public Integer source;
  public String street;
  public String city;
  public String typeCode;
  public Integer updateCount;
  public Float averageSpeed;
  public Float maxSpeed;
  /**
   * Android uses this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<GalbeZo> CREATOR = new GalbeZoCreator();
}
