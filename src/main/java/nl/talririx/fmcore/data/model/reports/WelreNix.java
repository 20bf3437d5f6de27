/*
 * Models a fixed speed-camera report on top of BaseReport, keyed by a numeric type code.
 * WelreNixTypesKt turns that code into a name and icon code, and the lazy delegates turn it into
 * icons. Speed limit, tolerance and place are plain fields, and equals and hashCode rely only on
 * the geo hash. The static companion reports whether a camera's type is muted. The static block
 * builds property references for the two lazy icon delegates, then creates the companion and the
 * Parcel creator.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;

import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.report.types.ReportType;
import app.report.types.WelreNixCreator;
import app.report.types.WelreNixTypesKt;


import unnamed.WelreNixIconProvider;
import kotlin.LazyKt;

public class WelreNix extends BaseReport {

  public static final WelreNix.Companion Companion;
  public static final Parcelable.Creator<WelreNix> CREATOR;
  /**
   * Holds -1 until setTypeCode or the Parcel constructor assigns a value.
   */
  public int typeCode = -1;
  public final int pinIcon;

  @Override
  public String toString() {
    return String.valueOf(this.getRoad());
  }

  /** The companion's isAvailable in the form the Kotlin callers use. */
  public static boolean canToggleFavorite(Context context, WelreNix welreNix) {
    // Static entry point that forwards to the single Companion instance.
    return Companion.isAvailable(context, welreNix);
  }

  public static final class Companion {
    public final boolean isAvailable(Context context, WelreNix welreNix) {
      if (context == null) {
        Intrinsics.checkNotNullParameter(null, "context");
      }
      boolean available;
      if (welreNix != null) {
        // Returns true only for a non-null camera whose type code is muted in this context; a null
        // camera gives false.
        if (WelreNixTypesKt.isTypeMuted(context, welreNix.getTypeCode())) {
          available = true;
          return available;
        }
      }

      available = false;
      return available;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
    }
  }

  public final Float getSpeedLimit() {
    return this.speedLimit;
  }

  /** The speed limit in whole km/h, null when the camera has none. */
  public final Integer getMaxSpeed() {
    // intValue truncates toward zero, so 49.9 becomes 49.
    return this.speedLimit != null ? Integer.valueOf(this.speedLimit.intValue()) : null;
  }

  public final Float getSpeedTolerance() {
    return this.speedTolerance;
  }

  public final String getPlace() {
    return this.place;
  }

  public final int getIconCode() {
    // Looks up the type info for the current type code on every call; nothing is cached.
    return WelreNixTypesKt.getTypeInfo(getTypeCode()).iconCode;
  }

  public int getTypeCode() {
    return this.typeCode;
  }

  public final String getIconLabel() {
    boolean hasIconCode;
    // A non-zero icon code is shown as its digits, so 70 gives "70"; 0 gives "!".
    if (this.getIconCode() != 0) {
      hasIconCode = true;
    } else {
      hasIconCode = false;
    }

    String label;
    if (hasIconCode) {
      label = String.valueOf(this.getIconCode());
    } else {
      label = "!";
    }

    return label;
  }

  public final void setSpeedLimit(Float speedLimit) {
    this.speedLimit = speedLimit;
  }

  public void setTypeCode(int typeCode) {
    this.typeCode = typeCode;
  }

  @Override
  public String getTitle(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // The title is the speed-cam label, a space, then the type name from getDescription.
    StringBuilder builder = (new StringBuilder()).append(context.getString(R.string.common_speed_cam)).append(" ");
    String description = this.getDescription(context);
    builder = builder.append(description);
    return builder.toString();
  }

  public final void setPlace(String place) {
    this.place = place;
  }

  @Override
  public String getSummary(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    String summary = context.getString(R.string.common_speed_cam);
    Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.common_speed_cam)");
    return summary;
  }

  @Override
  public boolean equals(Object other) {
    // Equality looks only at the geo hash, and hashCode likewise uses only the geo hash.
    return other != null && other instanceof WelreNix && Intrinsics.areEqual((Object)((WelreNix)other).getGeoHash(), (Object)this.getGeoHash());
  }

  @Override
  public int hashCode() {
    String geoHash = this.getGeoHash();
    int hash;
    if (geoHash != null) {
      hash = geoHash.hashCode();
    } else {
      hash = 0;
    }

    // Only the geo hash counts, to match equals; a null geo hash counts as 0.
    return hash;
  }

  @Override
  public int getIconRes() {
    // The Lazy calls its provider once on first access and returns the cached value after that.
    return ((Number)this.largeIcon$delegate.getValue()).intValue();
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
    return ((Number)this.smallIcon$delegate.getValue()).intValue();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      Intrinsics.checkNotNullParameter(null, "dest");
    }

    super.writeToParcel(dest, flags);
    // The type code is boxed so it can use the nullable-integer helper, and it is never null here.
    // After the base data the order is type code, place, speed limit, tolerance.
    AppUtils.Helpers.writeNullableInteger(dest, Integer.valueOf(this.getTypeCode()));
    AppUtils.Helpers.writeNullableString(dest, this.place);
    AppUtils.Helpers.writeNullableFloat(dest, this.speedLimit);
    AppUtils.Helpers.writeNullableFloat(dest, this.speedTolerance);
  }

  public final String getFullDescription(Context context, boolean shortDescription) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // Builds "<type name> op de <road> in <place>": type name T, road A1 and place P give "T op de
    // A1 in P". A null road or place appears as null.
    StringBuilder builder = (new StringBuilder()).append(WelreNixTypesKt.getTypeName(this.getTypeCode(), context, shortDescription)).append(" op de ");
    String part = this.getRoad();
    builder = builder.append(part).append(" in ");
    part = this.place;
    builder = builder.append(part);
    return builder.toString();
  }

  public final void setSpeedTolerance(Float speedTolerance) {
    this.speedTolerance = speedTolerance;
  }

  @Override
  public String getDescription(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // The third argument is CountryHelper.isTrackedRegion applied to the report id, so the id
    // decides which form of the name is returned.
    return WelreNixTypesKt.getTypeName(this.getTypeCode(), context, CountryHelper.isTrackedRegion(this.getReportId()));
  }

  @Override
  public MarkerOptions getMarkerOptions(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    MarkerOptions options = new MarkerOptions().title(this.getCategory().getLabel(context)).snippet(this.getDescription(context))
        .icon(BitmapDescriptorFactory.fromResource(this.getPinRes()));
    Location location = this.getLocation();
    // Reports without a known location are placed at 0,0
    MarkerOptions anchored = options.position(location != null ? AppUtils.Helpers.toLatLng(location)
        : new LatLng(0.0D, 0.0D)).anchor(0.5F, 0.9F);
    Intrinsics.checkExpressionValueIsNotNull(anchored, "MarkerOptions()\n        \u2026      .anchor(0.5f, 0.9f)");
    return anchored;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public WelreNix() {
    this.reportType = ReportType.SPEED_CAM;
    // Pin, category and colour are fixed; the icons come lazily from the delegates.
    this.pinIcon = R.drawable.pin_flitspaal;
    this.reportColor = R.color.report_type_speed_cam;
  }

  public WelreNix(Parcel parcel) {
    super(parcel);
    this.reportType = ReportType.SPEED_CAM;
    this.pinIcon = R.drawable.pin_flitspaal;
    this.reportColor = R.color.report_type_speed_cam;
    // The type code is read with the nullable helper but must be present; a null fails the Kotlin
    // check before unboxing.
    Integer parcelTypeCode = AppUtils.Helpers.readNullableInteger(parcel);
    Intrinsics.checkExpressionValueIsNotNull(parcelTypeCode, "nl.talririx.fmcore.u\u2026lUtil.readInteger(parcel)");
    this.setTypeCode(parcelTypeCode.intValue());
    this.place = AppUtils.Helpers.readNullableString(parcel);
    this.speedLimit = AppUtils.Helpers.readNullableFloat(parcel);
    this.speedTolerance = AppUtils.Helpers.readNullableFloat(parcel);
  }

  static {
    // Two property references back the lazy icon delegates: the small icon at index 0 and the
    // large icon at index 1.
    KProperty[] properties = new KProperty[2];
    PropertyReference1Impl smallIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelreNix.class), "smallIcon", "getSmallIcon()I");
    Reflection.property1(smallIconProperty);
    properties[0] = smallIconProperty;
    PropertyReference1Impl largeIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelreNix.class), "largeIcon", "getLargeIcon()I");
    Reflection.property1(largeIconProperty);
    properties[1] = largeIconProperty;
    $$delegatedProperties = properties;
    Companion = new WelreNix.Companion((DefaultConstructorMarker)null);
    CREATOR = new WelreNixCreator();
  }

  public static final KProperty[] $$delegatedProperties;
  /**
   * Field initialisers run before the constructor body, so each Lazy captures this early but calls
   * its provider only on first use. Key 1 serves the small icon and key 0 the large one.
   */
  public final Lazy smallIcon$delegate = LazyKt.lazy(new WelreNixIconProvider(1, this));
  public final Lazy largeIcon$delegate = LazyKt.lazy(new WelreNixIconProvider(0, this));
  public final ReportType reportType;
  public final int reportColor;
  public String place;
  public Float speedLimit;
  public Float speedTolerance;
}
