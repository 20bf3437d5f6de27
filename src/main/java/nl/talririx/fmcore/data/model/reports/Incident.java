/*
 * Models a traffic incident report on an Android map: it holds the feed's fields, turns the
 * incident type and alert codes into localized titles, descriptions and alert texts, and builds a
 * map marker. Icon, pin and color resource ids are computed once per instance through
 * IncidentResourceSupplier and read back by the resource getters. getCause formats causes with
 * AlertCodeLoader and caches the plain and share variants in separate fields. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, after the base report's
 * own data. IncidentType maps numeric feed codes to types and labels, and the outer Companion
 * sorts types into groups.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.destination.db.AlertCodeLoader;
import app.report.types.IncidentCreator;
import app.report.types.ReportType;
import app.config.contract.AppUtils.Helpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lu.rtl.newmedia.rtltrafic.R;

import unnamed.IncidentResourceSupplier;

/**
 * Equality and hashing go by geohash only, so two incidents with the same geohash count as one in
 * sets and map keys, whatever their type, codes or comment.
 */
public class Incident extends BaseReport {
  public static final Companion COMPANION = new Companion(null);
  // Property references of the lazily resolved resources, in the order the getters index them
  public static final KProperty[] kProperties;

  static {
    // Index 0 is correctIcon, 1 smallIcon, 2 largeIcon, 3 pinImage and 4 reportColor; this order
    // differs from the selector numbers passed to IncidentResourceSupplier below, so match getters
    // to this array and not to those numbers.
    KProperty[] properties = new KProperty[5];
    PropertyReference1Impl correctIcon = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Incident.class), "correctIcon", "getCorrectIcon()I");
    Reflection.property1(correctIcon);
    properties[0] = correctIcon;
    PropertyReference1Impl smallIcon = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Incident.class), "smallIcon", "getSmallIcon()I");
    Reflection.property1(smallIcon);
    properties[1] = smallIcon;
    PropertyReference1Impl largeIcon = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Incident.class), "largeIcon", "getLargeIcon()I");
    Reflection.property1(largeIcon);
    properties[2] = largeIcon;
    PropertyReference1Impl pinImage = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Incident.class), "pinImage", "getPinImage()I");
    Reflection.property1(pinImage);
    properties[3] = pinImage;
    PropertyReference1Impl reportColor = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Incident.class), "reportColor", "getReportColor()I");
    Reflection.property1(reportColor);
    properties[4] = reportColor;
    kProperties = properties;
  }

  /**
   * Selector 0 resolves correctIcon; the other delegates use 1 for largeIcon, 2 for pinImage, 3
   * for reportColor and 4 for smallIcon. Kotlin's lazy runs the supplier on first access and then
   * returns the cached value, so field changes made after that access never change the resource
   * id.
   */
  public final Lazy correctIcon$delegate = LazyKt.lazy(new IncidentResourceSupplier(0, this));
  /**
   * Android looks up a Parcelable's creator through a static field named exactly CREATOR, so this
   * field must keep that name.
   */
  public static final Parcelable.Creator<Incident> CREATOR = new IncidentCreator();
  /**
   * Starts as an empty list rather than null, so getTypeAlertText and getAlertText can call
   * contains on it without a check; setAlertCodes refuses null to keep it that way.
   */
  public List<String> alertCodes = new ArrayList<>();
  /**
   * Together with shareCause, this caches getCause's output: null means not yet computed, or that
   * the loader returned null, in which case the next call computes it again.
   */
  public String cause;
  public boolean confirmed;
  public String roadName;
  public String shareCause;
  public final Lazy largeIcon$delegate = LazyKt.lazy(new IncidentResourceSupplier(1, this));
  /**
   * Fixed for every instance; getCategory returns it unchanged.
   */
  public final ReportType category = ReportType.INCIDENT;
  public final Lazy pinImage$delegate = LazyKt.lazy(new IncidentResourceSupplier(2, this));
  public final Lazy reportColor$delegate = LazyKt.lazy(new IncidentResourceSupplier(3, this));
  public final Lazy smallIcon$delegate = LazyKt.lazy(new IncidentResourceSupplier(4, this));
  public Float speed;
  public String photoUrl;
  public List<LatLng> coordinates;
  /**
   * OTHER is also what fromCode gives for a null or zero code, so a new instance and one set with
   * setType(null) end up with the same type.
   */
  public IncidentType type = IncidentType.OTHER;
  public String comment;
  public int confirmations;
  public boolean expired;
  public Float accuracy;

  public Incident() {}

  /**
   * Static accessor for correctIcon, which has no instance getter here; reading it triggers the
   * lazy supplier with selector 0 on the first call. The value must be a Number, because it is
   * cast before being unboxed to int.
   */
  public static final int access$getCorrectIcon(Incident incident) {
    Lazy lazy = incident.correctIcon$delegate;
    KProperty kProperty = kProperties[0];
    return ((Number) lazy.getValue()).intValue();
  }

  public Float getSpeed() {
    return this.speed;
  }

  public void setSpeed(Float speed) {
    this.speed = speed;
  }

  public final Float getAccuracy() {
    return this.accuracy;
  }

  public final void setAccuracy(Float accuracy) {
    this.accuracy = accuracy;
  }

  public final String getRoadName() {
    return this.roadName;
  }

  public final void setRoadName(String roadName) {
    this.roadName = roadName;
  }

  public final List<LatLng> getCoordinates() {
    return this.coordinates;
  }

  public final void setCoordinates(List<LatLng> coordinates) {
    this.coordinates = coordinates;
  }

  /** The feed's code of the incident's subtype, kept as the feed gives it. */
  public String typeCode;

  public final void setTypeCode(String typeCode) {
    this.typeCode = typeCode;
  }

  public final IncidentType getType() {
    return this.type;
  }

  /**
   * Maps a raw feed code through IncidentType.lookup: null gives OTHER, 16 gives ROAD_CLOSURE, and
   * a code with no constant, such as 3, gives UNKNOWN.
   */
  public final void setType(Integer num) {
    this.type = IncidentType.lookup.fromCode(num);
  }

  public final boolean isConfirmed() {
    return this.confirmed;
  }

  public final void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  public final int getConfirmations() {
    return this.confirmations;
  }

  public final void setConfirmations(int confirmations) {
    this.confirmations = confirmations;
  }

  /**
   * True for every ROAD_CLOSURE, whatever its codes; any other type is true only when alertCodes
   * holds at least one of 401, 406, 407, 479 or 483. For example, an ACCIDENT with codes ["204",
   * "407"] returns true, and one with ["204"] returns false. getMarkerOptions uses the result to
   * choose the pin anchor.
   */
  public final boolean isTalsaLor() {
    boolean z = true;
    if (this.type != IncidentType.ROAD_CLOSURE) {
      List<String> list = this.alertCodes;
      if (!(list != null ? list.contains("401") || list.contains("406") || list.contains("407") || list.contains("479") || list.contains("483") : null)) {
        z = false;
      }
    }
    return z;
  }

  public final boolean isExpired() {
    return this.expired;
  }

  public final void setExpired(boolean expired) {
    this.expired = expired;
  }

  @Override
  public ReportType getCategory() {
    return this.category;
  }

  @Override
  public String getTitle(Context context) {
    if (context != null) {
      String string = context.getString(R.string.share_message_incident);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.share_message_incident)");
      String road = getRoad();
      Object[] objArr = {road, getCause(context, false)};
      string = String.format(string, Arrays.copyOf(objArr, objArr.length));
      Intrinsics.checkExpressionValueIsNotNull(string, "java.lang.String.format(format, *args)");
      return string;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  @Override
  public String getDescription(Context context) {
    if (context != null) {
      String string = context.getString(R.string.description_incident_with_cause);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…tion_incident_with_cause)");
      Object[] objArr = {getRoad(), this.roadName, getCause(context, false)};
      string = String.format(string, Arrays.copyOf(objArr, objArr.length));
      Intrinsics.checkExpressionValueIsNotNull(string, "java.lang.String.format(format, *args)");
      return string;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  @Override
  public String getSummary(Context context) {
    // Returns only the type's label, so two incidents of the same type get the same summary.
    if (context != null) {
      return this.type.getLabel(context);
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  @Override
  public int getIconRes() {
    Lazy lazy = this.largeIcon$delegate;
    KProperty kProperty = kProperties[2];
    return ((Number) lazy.getValue()).intValue();
  }

  @Override
  public int getPinRes() {
    Lazy lazy = this.pinImage$delegate;
    KProperty kProperty = kProperties[3];
    return ((Number) lazy.getValue()).intValue();
  }

  @Override
  public int getColorRes() {
    Lazy lazy = this.reportColor$delegate;
    KProperty kProperty = kProperties[4];
    return ((Number) lazy.getValue()).intValue();
  }

  @Override
  public int getSmallIconRes() {
    Lazy lazy = this.smallIcon$delegate;
    KProperty kProperty = kProperties[1];
    return ((Number) lazy.getValue()).intValue();
  }

  /**
   * Picks one alert text for the incident. For ACCIDENT, ROAD_CLOSURE, SLIPPERY_ROAD, ALRAREX and
   * MAJOR_EVENT, any non-empty generic text from getAlertText wins; otherwise that type's own
   * codes are checked in a fixed order and the first match is used, with "" when none match. Every
   * other type returns the generic text alone, which may be "". getAlertText runs a second time
   * when its first result is non-empty, so both calls must give the same text.
   */
  public final String getTypeAlertText(Context context) {
    String alertText;
    boolean hasGenericText = true;
    if (context != null) {
      String string;
      int genericTextFlag;
      switch (this.type) {
        case ACCIDENT:
          genericTextFlag = getAlertText(context).length() > 0 ? 1 : 0;
          if (genericTextFlag != 0) {
            alertText = getAlertText(context);
            break;
          }
          // Code 204 is checked only after the generic codes: an ACCIDENT with ["204", "16"] gets
          // the alert16 text, not alert204.
          if (this.alertCodes.contains("204")) {
            string = context.getString(R.string.alert204);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert204)");
            alertText = string;
            break;
          } else {
            alertText = "";
            break;
          }
        case ROAD_CLOSURE:
          genericTextFlag = getAlertText(context).length() > 0 ? 1 : 0;
          if (genericTextFlag != 0) {
            alertText = getAlertText(context);
            break;
          }
          // The order of these checks decides between several codes: for ["407", "406"] the list
          // order does not matter and the alert406 text is returned, because 406 is tested first.
          List list = this.alertCodes;
          if (list.contains("406")) {
            string = context.getString(R.string.alert406);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert406)");
            alertText = string;
            break;
          } else if (list.contains("407")) {
            string = context.getString(R.string.alert407);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert407)");
            alertText = string;
            break;
          } else if (list.contains("478")) {
            string = context.getString(R.string.alert478);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert478)");
            alertText = string;
            break;
          } else if (list.contains("479")) {
            string = context.getString(R.string.alert479);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert479)");
            alertText = string;
            break;
          } else if (list.contains("483")) {
            string = context.getString(R.string.alert483);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert483)");
            alertText = string;
            break;
          } else {
            alertText = "";
            break;
          }
        case SLIPPERY_ROAD:
          genericTextFlag = getAlertText(context).length() > 0 ? 1 : 0;
          if (genericTextFlag != 0) {
            alertText = getAlertText(context);
            break;
          }
          // The first match in the order 1004, 1005, 1042, 1043, 1044, 1045 wins; for example,
          // ["1045", "1004"] yields the alert1004 text.
          List list2 = this.alertCodes;
          if (list2.contains("1004")) {
            string = context.getString(R.string.alert1004);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1004)");
            alertText = string;
            break;
          } else if (list2.contains("1005")) {
            string = context.getString(R.string.alert1005);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1005)");
            alertText = string;
            break;
          } else if (list2.contains("1042")) {
            string = context.getString(R.string.alert1042);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1042)");
            alertText = string;
            break;
          } else if (list2.contains("1043")) {
            string = context.getString(R.string.alert1043);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1043)");
            alertText = string;
            break;
          } else if (list2.contains("1044")) {
            string = context.getString(R.string.alert1044);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1044)");
            alertText = string;
            break;
          } else if (list2.contains("1045")) {
            string = context.getString(R.string.alert1045);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert1045)");
            alertText = string;
            break;
          } else {
            alertText = "";
            break;
          }
        case ALRAREX:
          // Same test as the cases above, but the result is kept in hasGenericText. That variable
          // starts true, and only one case runs per call, so no earlier case can have changed it.
          if (getAlertText(context).length() <= 0) {
            hasGenericText = false;
          }
          if (hasGenericText) {
            alertText = getAlertText(context);
            break;
          }
          // The order here is 52, 681, 703, 704, 706, 924, 3011, 3092; a list holding both 924 and
          // 52 yields the alert52 text.
          List list3 = this.alertCodes;
          if (list3.contains("52")) {
            string = context.getString(R.string.alert52);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert52)");
            alertText = string;
            break;
          } else if (list3.contains("681")) {
            string = context.getString(R.string.alert681);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert681)");
            alertText = string;
            break;
          } else if (list3.contains("703")) {
            string = context.getString(R.string.alert703);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert703)");
            alertText = string;
            break;
          } else if (list3.contains("704")) {
            string = context.getString(R.string.alert704);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert704)");
            alertText = string;
            break;
          } else if (list3.contains("706")) {
            string = context.getString(R.string.alert706);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert706)");
            alertText = string;
            break;
          } else if (list3.contains("924")) {
            string = context.getString(R.string.alert924);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert924)");
            alertText = string;
            break;
          } else if (list3.contains("3011")) {
            string = context.getString(R.string.alert3011);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert3011)");
            alertText = string;
            break;
          } else if (list3.contains("3092")) {
            string = context.getString(R.string.alert3092);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert3092)");
            alertText = string;
            break;
          } else {
            alertText = "";
            break;
          }
        case MAJOR_EVENT:
          if (getAlertText(context).length() <= 0) {
            hasGenericText = false;
          }
          if (hasGenericText) {
            alertText = getAlertText(context);
            break;
          }
          if (this.alertCodes.contains("84")) {
            string = context.getString(R.string.alert84);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert84)");
            alertText = string;
            break;
          } else {
            alertText = "";
            break;
          }
        default:
          // Types without their own codes, including OTHER and UNKNOWN, fall back to the generic
          // text alone.
          alertText = getAlertText(context);
          break;
      }
      return alertText;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  /**
   * Returns the text for the first generic code found, in the order 16, 213, 338, 505, 506, 641,
   * or "" when none is present. For ["641", "16"] it returns the alert16 text. The context is used
   * only after a code matches, so with none of these codes the method returns "" without touching
   * it; getTypeAlertText relies on this "" to move on to type-specific codes.
   */
  public final String getAlertText(Context context) {
    List list = this.alertCodes;
    String string;
    if (list.contains("16")) {
      string = context.getString(R.string.alert16);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert16)");
      return string;
    } else if (list.contains("213")) {
      string = context.getString(R.string.alert213);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert213)");
      return string;
    } else if (list.contains("338")) {
      string = context.getString(R.string.alert338);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert338)");
      return string;
    } else if (list.contains("505")) {
      string = context.getString(R.string.alert505);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert505)");
      return string;
    } else if (list.contains("506")) {
      string = context.getString(R.string.alert506);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert506)");
      return string;
    } else if (!list.contains("641")) {
      return "";
    } else {
      string = context.getString(R.string.alert641);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.alert641)");
      return string;
    }
  }

  /**
   * Like getDescription but without a cause, so it never calls AlertCodeLoader and leaves both
   * cause caches as they are.
   */
  public final String getShortDescription(Context context) {
    if (context != null) {
      String string = context.getString(R.string.description_incident);
      Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.description_incident)");
      Object[] objArr = {getRoad(), this.roadName};
      string = String.format(string, Arrays.copyOf(objArr, objArr.length));
      Intrinsics.checkExpressionValueIsNotNull(string, "java.lang.String.format(format, *args)");
      return string;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  /**
   * Applies the default for an omitted argument: bit value 2 in mask marks forShare as omitted,
   * making it false. For example, mask 2 with forShare true still asks for the plain cause. A
   * non-null last argument is rejected with UnsupportedOperationException.
   */
  public static String getCause$default(Incident incident, Context context, boolean forShare, int mask, Object obj) {
    if (obj != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCause");
    }
    return incident.getCause(context, (mask & 2) != 0 ? false : forShare);
  }

  /**
   * Builds the cause text from alertCodes and comment with AlertCodeLoader on the first request
   * for each variant, stores it in shareCause or cause, and returns the stored text on later
   * calls. The cache is not cleared by setAlertCodes or setComment, so codes or comments changed
   * after the first call do not show up in the returned text.
   */
  public final String getCause(Context context, boolean forShare) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    // The share variant and the normal variant are cached separately
    if ((forShare && this.shareCause == null) || (!forShare && this.cause == null)) {
      // A new loader is created for each cache miss, using the caller's context.
      AlertCodeLoader alertCodeLoader = new AlertCodeLoader(context);
      String causes = alertCodeLoader.formatAlertCauses(this.alertCodes, this.comment, forShare);
      if (forShare) {
        this.shareCause = causes;
      } else {
        this.cause = causes;
      }
    }
    String result;
    if (forShare) {
      result = this.shareCause;
    } else {
      result = this.cause;
    }
    // A null result is returned as "", so callers such as getTitle always get a string to format.
    return result == null ? "" : result;
  }

  public final void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  /**
   * Rejects null so that getTypeAlertText and getAlertText can call contains without a check; the
   * passed list is stored as given.
   */
  public final void setAlertCodes(List<String> alertCodes) {
    if (alertCodes != null) {
      this.alertCodes = alertCodes;
      return;
    }
    Intrinsics.checkNotNullParameter(null, "<set-?>");
    throw null;
  }

  public final void setComment(String comment) {
    this.comment = comment;
  }

  @Override
  public MarkerOptions getMarkerOptions(Context context) {
    if (context != null) {
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.title(this.type.getLabel(context));
      markerOptions.snippet(getDescription(context));
      markerOptions.icon(BitmapDescriptorFactory.fromResource(getPinRes()));
      // Anchor values are fractions of the icon's width and height: 0.5, 0.5 centers the icon on
      // the position, while 0.5, 0.9 places the point 90% of the way down the image.
      if (isTalsaLor()) {
        markerOptions.anchor(0.5f, 0.5f);
      } else {
        markerOptions.anchor(0.5f, 0.9f);
      }
      Location location = getLocation();
      LatLng latLng;
      // Without a location the marker is placed at latitude 0, longitude 0 instead of being
      // skipped, so callers need to filter out such incidents themselves if they do not want them
      // there.
      if (location != null) {
        latLng = Helpers.toLatLng(location);
      } else {
        latLng = new LatLng(0.0, 0.0);
      }
      markerOptions.position(latLng);
      return markerOptions;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }

  @Override
  public int hashCode() {
    if (getGeoHash() != null) {
      String geoHash = getGeoHash();
      return geoHash != null ? geoHash.hashCode() : 0;
    }
    return -1;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Incident) {
      return Intrinsics.areEqual(getGeoHash(), ((Incident) obj).getGeoHash());
    }
    return false;
  }

  @Override
  public String toString() {
    // Joins the enum constant's name, the base report's road, roadName and comment, with the
    // comment on a second line; none of this text is localized.
    return this.type + " op de " + getRoad() + ", " + this.roadName + "\n" + this.comment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (parcel != null) {
      super.writeToParcel(parcel, flags);
      Helpers.writeNullableFloat(parcel, getSpeed());
      // The primitive flags and counts are boxed so that they can go through the same nullable
      // helpers as the other fields.
      Helpers.writeNullableBoolean(parcel, Boolean.valueOf(this.confirmed));
      // Only the type's numeric code is written; the reader maps it back with fromCode, so UNKNOWN
      // round-trips through its code -1.
      Helpers.writeNullableInteger(parcel, Integer.valueOf(this.type.code));
      Helpers.writeNullableString(parcel, this.roadName);
      // Only the plain cause cache goes into the parcel; shareCause is not written, so a restored
      // copy formats the share variant again on its first request.
      Helpers.writeNullableString(parcel, this.cause);
      // A presence byte precedes the alert code list
      List<String> codes = this.alertCodes;
      int present = codes != null ? 1 : 0;
      parcel.writeByte((byte) present);
      if (present != 0) {
        parcel.writeStringList(codes);
      }
      Helpers.writeNullableString(parcel, this.comment);
      Helpers.writeNullableInteger(parcel, Integer.valueOf(this.confirmations));
      Helpers.writeNullableBoolean(parcel, Boolean.valueOf(this.expired));
      Helpers.writeNullableFloat(parcel, this.accuracy);
      Helpers.writeNullableString(parcel, this.photoUrl);
      // An empty or missing coordinate list is written as size -1 without data
      List<LatLng> list = this.coordinates;
      // The count is the number of points: three points give 3, while a null or empty list gives
      // -1. The reader then skips the coordinate data, so an empty list comes back as null.
      int coordinateCount = -1;
      if (list != null) {
        if ((!list.isEmpty() ? 1 : 0) == 0) {
          list = null;
        }
        if (list != null) {
          coordinateCount = list.size();
        }
      }
      parcel.writeInt(coordinateCount);
      list = this.coordinates;
      if (list != null) {
        if ((!list.isEmpty() ? 1 : 0) == 0) {
          list = null;
        }
        if (list != null) {
          parcel.writeDoubleArray(Helpers.toDoubleArray(list));
        }
      }
      return;
    }
    Intrinsics.checkNotNullParameter(null, "dest");
    throw null;
  }

  /**
   * Rebuilds an incident from a parcel written by writeToParcel. The base class constructor runs
   * first and reads its own part, then the field initializers run, and then this body replaces
   * their defaults with the parcel's values.
   */
  public Incident(Parcel parcel) {
    super(parcel);
    if (parcel != null) {
      setSpeed(Helpers.readNullableFloat(parcel));
      Boolean readBoolean = Helpers.readBoolean(parcel);
      Intrinsics.checkExpressionValueIsNotNull(readBoolean, "nl.talririx.fmcore.u\u2026lUtil.readBoolean(parcel)");
      this.confirmed = readBoolean.booleanValue();
      // A null code read here becomes OTHER, and a code with no matching constant becomes UNKNOWN.
      this.type = IncidentType.lookup.fromCode(Helpers.readNullableInteger(parcel));
      this.roadName = Helpers.readNullableString(parcel);
      this.cause = Helpers.readNullableString(parcel);
      List<String> readStringList = Helpers.readNullableStringList(parcel);
      Intrinsics.checkExpressionValueIsNotNull(readStringList, "nl.talririx.fmcore.u\u2026il.readStringList(parcel)");
      this.alertCodes = readStringList;
      this.comment = Helpers.readNullableString(parcel);
      Integer readInteger = Helpers.readNullableInteger(parcel);
      Intrinsics.checkExpressionValueIsNotNull(readInteger, "nl.talririx.fmcore.u\u2026lUtil.readInteger(parcel)");
      this.confirmations = readInteger.intValue();
      Boolean readBoolean2 = Helpers.readBoolean(parcel);
      Intrinsics.checkExpressionValueIsNotNull(readBoolean2, "nl.talririx.fmcore.u\u2026lUtil.readBoolean(parcel)");
      this.expired = readBoolean2.booleanValue();
      this.accuracy = Helpers.readNullableFloat(parcel);
      this.photoUrl = Helpers.readNullableString(parcel);
      // A count of zero or less, including the -1 written for a missing or empty list, leaves
      // coordinates null. A positive count n reads 2n doubles, so a count of 3 reads six doubles
      // and turns them into three points.
      int readInt = parcel.readInt();
      if (readInt > 0) {
        double[] dArr = new double[(readInt * 2)];
        parcel.readDoubleArray(dArr);
        this.coordinates = Helpers.toLatLngList(dArr);
      }
      return;
    }
    Intrinsics.checkNotNullParameter(null, "parcel");
    throw null;
  }

  /**
   * Feed codes are not contiguous: 3, 10 to 12, 14 and 18 have no constant, and fromCode maps them
   * to UNKNOWN.
   */
  public enum IncidentType {
    OTHER(0),
    ALRAREX(1),
    ACCIDENT(2),
    TRAFFIC(4),
    STATIONARY_VEHICLE(5),
    OBSTACLE(6),
    SLIPPERY_ROAD(7),
    BUMPY_ROAD(8),
    FOG(9),
    SLOWING_DOWN_TRAFFIC(13),
    MAJOR_EVENT(15),
    ROAD_CLOSURE(16),
    BRIDGE_OPEN(17),
    ANIMAL_ON_ROAD(19),
    /**
     * UNKNOWN's code -1 is written to parcels as given and mapped back to UNKNOWN by fromCode,
     * because no other constant uses -1.
     */
    UNKNOWN(-1);

    public static final Companion lookup = new Companion(null);
    public final int code;

    IncidentType(int code) {
      this.code = code;
    }

    /**
     * Each type has its own string resource, except OTHER and UNKNOWN, which fall through to the
     * shared default label; the context must not be null.
     */
    public final String getLabel(Context context) {
      if (context == null) {
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
      }
      String string;
      switch (this) {
        case ALRAREX:
          string = context.getString(R.string.report_alrarex_singleline);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026ort_alrarex_singleline)");
          break;
        case ACCIDENT:
          string = context.getString(R.string.report_accident);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_accident)");
          break;
        case TRAFFIC:
          string = context.getString(R.string.common_delay);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.common_delay)");
          break;
        case STATIONARY_VEHICLE:
          string = context.getString(R.string.report_stationary);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_stationary)");
          break;
        case OBSTACLE:
          string = context.getString(R.string.report_obstacle);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_obstacle)");
          break;
        case SLIPPERY_ROAD:
          string = context.getString(R.string.report_slippery_road);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_slippery_road)");
          break;
        case BUMPY_ROAD:
          string = context.getString(R.string.report_bumpy_road);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_bumpy_road)");
          break;
        case FOG:
          string = context.getString(R.string.report_fog);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_fog)");
          break;
        case BRIDGE_OPEN:
          string = context.getString(R.string.cits_bridge_open);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.cits_bridge_open)");
          break;
        case SLOWING_DOWN_TRAFFIC:
          string = context.getString(R.string.slowing_down_traffic);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.slowing_down_traffic)");
          break;
        case MAJOR_EVENT:
          string = context.getString(R.string.major_event);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.major_event)");
          break;
        case ROAD_CLOSURE:
          string = context.getString(R.string.wegafsluiting);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.wegafsluiting)");
          break;
        case ANIMAL_ON_ROAD:
          string = context.getString(R.string.report_animal_on_road);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.report_animal_on_road)");
          break;
        default:
          string = context.getString(R.string.common_incident);
          Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.common_incident)");
          break;
      }
      return string;
    }

    /**
     * Every type gets the same three values, 120, 60 and 30, in descending order. A new array is
     * built on each call, so callers may change it without affecting other callers.
     */
    public final int[] getTimeThresholds() {
      int[] thresholds;
      switch (this) {
        case STATIONARY_VEHICLE:
        case ALRAREX:
          thresholds = new int[]{120, 60, 30};
          break;
        default:
          thresholds = new int[]{120, 60, 30};
          break;
      }
      return thresholds;
    }

    /**
     * Every type gets 3000, 1500 and 750 in descending order, in a new array on each call.
     */
    public final int[] getDistanceThresholds() {
      int[] thresholds;
      switch (this) {
        case STATIONARY_VEHICLE:
        case ALRAREX:
          thresholds = new int[]{3000, 1500, 750};
          break;
        default:
          thresholds = new int[]{3000, 1500, 750};
          break;
      }
      return thresholds;
    }

    public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {}

      // Unknown codes map to UNKNOWN, a missing code to OTHER
      public final IncidentType fromCode(Integer integer) {
        if (integer == null) {
          return IncidentType.OTHER;
        }
        if (integer.intValue() == 0) {
          return IncidentType.OTHER;
        }
        if (integer.intValue() == 1) {
          return IncidentType.ALRAREX;
        }
        if (integer.intValue() == 2) {
          return IncidentType.ACCIDENT;
        }
        if (integer.intValue() == 4) {
          return IncidentType.TRAFFIC;
        }
        if (integer.intValue() == 5) {
          return IncidentType.STATIONARY_VEHICLE;
        }
        if (integer.intValue() == 6) {
          return IncidentType.OBSTACLE;
        }
        if (integer.intValue() == 7) {
          return IncidentType.SLIPPERY_ROAD;
        }
        if (integer.intValue() == 8) {
          return IncidentType.BUMPY_ROAD;
        }
        if (integer.intValue() == 9) {
          return IncidentType.FOG;
        }
        if (integer.intValue() == 13) {
          return IncidentType.SLOWING_DOWN_TRAFFIC;
        }
        if (integer.intValue() == 15) {
          return IncidentType.MAJOR_EVENT;
        }
        if (integer.intValue() == 16) {
          return IncidentType.ROAD_CLOSURE;
        }
        if (integer.intValue() == 17) {
          return IncidentType.BRIDGE_OPEN;
        }
        if (integer.intValue() == 19) {
          return IncidentType.ANIMAL_ON_ROAD;
        }
        return IncidentType.UNKNOWN;
      }
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    /**
     * Returns true for STATIONARY_VEHICLE, ACCIDENT, SLIPPERY_ROAD, OBSTACLE and OTHER, and false
     * for every other type, including UNKNOWN; a null type throws instead of returning false.
     */
    public final boolean isHazardType(IncidentType incidentType) {
      if (incidentType == null) {
        Intrinsics.checkNotNullParameter(null, "incidentType");
        throw null;
      }
      boolean isHazard = true;
      switch (incidentType) {
        case STATIONARY_VEHICLE:
        case ACCIDENT:
        case SLIPPERY_ROAD:
        case OBSTACLE:
        case OTHER:
          break;
        default:
          isHazard = false;
          break;
      }
      return isHazard;
    }

    /**
     * Only ALRAREX and BUMPY_ROAD count as road conditions.
     */
    public final boolean isRoadConditionType(IncidentType incidentType) {
      // A null type throws instead of returning false, just as in isHazardType.
      if (incidentType == null) {
        Intrinsics.checkNotNullParameter(null, "incidentType");
        throw null;
      }
      boolean isRoadCondition = true;
      switch (incidentType) {
        case ALRAREX:
        case BUMPY_ROAD:
          break;
        default:
          isRoadCondition = false;
          break;
      }
      return isRoadCondition;
    }
  }
}
