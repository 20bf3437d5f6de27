/*
 * Models one traffic jam report: mutable queue, delay, length, trend, severity and alert-code data
 * on top of BaseTrajectReport, plus icon, pin, colour and category values fixed in every
 * constructor. Display text is layered, since getDescription(Context) falls back from a queue
 * count to the cached alert-code summary, then the name, then the length, and getTitle and
 * getMarkerOptions reuse that result. The description field is also the cache that buildSummary
 * fills, so setting it first bypasses the alert-code loader. writeToParcel and the Parcel
 * constructor must keep the same field order after the superclass part. Equality follows only the
 * geo hash.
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
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.destination.db.AlertCodeLoader;
import app.report.types.ReportType;
import app.report.types.TrafficJamCreator;

import app.util.LocalizedText;

public class TrafficJam extends BaseTrajectReport {
   /**
    * Zero or less counts as no queue count and sends getDescription(Context) on to its other
    * texts; it is parcelled as a boxed Integer.
    */
   public int queueCount;
   public Integer jamLength;
   public Integer delaySeconds;
   public Float lengthKm;
   public String road2;
   public String location4;
   public String name;
   /**
    * Defaults to SAME until the setter or the parcel replaces it.
    */
   public TrafficTrend trend = TrafficTrend.SAME;
   /**
    * Shared by the getter, the setter, buildSummary's cache and the parcel, so a value written
    * here first wins over the alert-code loader.
    */
   public String description;
   /**
    * Starts empty; setAlertCodes stores the given list itself, not a copy, so later changes by the
    * caller show through.
    */
   public List<String> alertCodes = new ArrayList<>();
   /**
    * These five are final, so both constructors must assign them, and they assign the same values.
    */
   public final ReportType type;
   public final int iconSmallRes;
   public final int iconRes;
   public final int pinRes;
   public final int colorRes;
   public Integer severity;
   public static final TrafficJam.Companion companion = null;
   public static final Parcelable.Creator<TrafficJam> CREATOR = new TrafficJamCreator();

   /**
    * Returns the Companion's time steps, a newly built array on each call.
    */
   public static final int[] getTimeWindows() {
      TrafficJam.Companion companionRef = companion;
      return TrafficJam.Companion.getTimeSteps();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Picks the first available text. With queueCount 3 it returns the speech template filled with
    * "3" and getRoad(). Otherwise it returns a non-empty buildSummary result, then a non-empty
    * name, then the length with one decimal, then "". A null context throws before any of this.
    */
   @Override
   public String getDescription(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else if (0 < this.queueCount) {
         return context.getString(R.string.speech_traffic_jam_variation_2, String.valueOf(this.queueCount), this.getRoad());
      } else {
         CharSequence text = this.buildSummary(context);
         boolean isEmpty = false;
         if (text != null && text.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (!isEmpty) {
            // This second call returns the cached description, so the loader runs only once here.
            return this.buildSummary(context);
         } else {
            text = this.name;
            isEmpty = false;
            if (text != null && text.length() != 0) {
               isEmpty = false;
            } else {
               isEmpty = true;
            }

            if (!isEmpty) {
               return this.name;
            } else if (this.lengthKm != null) {
               String format = context.getString(R.string.description_traffic_jam_variation_2);
               Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…_traffic_jam_variation_2)");
               Object[] lengthArgs = new Object[]{this.lengthKm};
               // The inner format turns lengthKm into text through the "%.1f" pattern, and the
               // outer one places that text into the resource template.
               Object[] formatArgs = new Object[]{LocalizedText.format(lengthArgs, lengthArgs.length, "%.1f", "java.lang.String.format(this, *args)")};
               return LocalizedText.format(formatArgs, formatArgs.length, format, "java.lang.String.format(format, *args)");
            } else {
               return "";
            }
         }
      }
   }

   @Override
   public int getPinRes() {
      return this.pinRes;
   }

   @Override
   public int getColorRes() {
      return this.colorRes;
   }

   @Override
   public ReportType getCategory() {
      return this.type;
   }

   @Override
   public int getSmallIconRes() {
      return this.iconSmallRes;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getQueueCount() {
      return this.queueCount;
   }

   public final void setQueueCount(int count) {
      this.queueCount = count;
   }

   public final Integer getJamLength() {
      return this.jamLength;
   }

   public final void setJamLength(Integer length) {
      this.jamLength = length;
   }

   public final Integer getDelaySeconds() {
      return this.delaySeconds;
   }

   /**
    * The delay in minutes; 0 while no delay is known.
    */
   public final float getDelayMinutes() {
      // Float division keeps the fraction: 90 seconds gives 1.5 minutes.
      return this.delaySeconds != null ? this.delaySeconds / 60.0F : 0.0F;
   }

   /**
    * Metres from the last known location to the start of the jam; null while either is unknown.
    */
   public final Float getDistanceToTrafficJamM() {
      // Reads the shared last known location at call time, so the result changes as that location
      // updates; distanceTo measures in metres.
      Location from = app.state.LocationState.lastLocation;
      Location to = this.getLocation();
      return from != null && to != null ? from.distanceTo(to) : null;
   }

   public final void setDelaySeconds(Integer delaySeconds) {
      this.delaySeconds = delaySeconds;
   }

   public final Float getLengthKm() {
      return this.lengthKm;
   }

   public final void setLengthKm(Float lengthKm) {
      this.lengthKm = lengthKm;
   }

   public final String getRoad2() {
      return this.road2;
   }

   public final void setRoad2(String road2) {
      this.road2 = road2;
   }

   public final void setLocation4(String location4) {
      this.location4 = location4;
   }

   /**
    * The description as set by the parser or built by buildSummary; null until either ran.
    */
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final TrafficTrend getTrend() {
      return this.trend;
   }

   public final void setTrend(TrafficTrend trend) {
      this.trend = trend;
   }

   public final List<String> getAlertCodes() {
      return this.alertCodes;
   }

   /**
    * Null is rejected with an exception, so this setter never leaves alertCodes null.
    */
   public final void setAlertCodes(List<String> alertCodes) {
      if (alertCodes != null) {
         this.alertCodes = alertCodes;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public final Integer getSeverity() {
      return this.severity;
   }

   public final void setSeverity(Integer severity) {
      this.severity = severity;
   }

   @Override
   public int getIconRes() {
      return this.iconRes;
   }

   @Override
   public String getTitle(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String format = context.getString(R.string.share_message_traffic_jam);
         Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…hare_message_traffic_jam)");
         Object[] args = new Object[]{this.getRoad(), this.getDescription(context)};
         return LocalizedText.format(args, args.length, format, "java.lang.String.format(format, *args)");
      }
   }

   @Override
   public String getSummary(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Returns the same fixed label for every jam, whatever its fields hold.
         String summary = context.getString(R.string.common_traffic_jam);
         Intrinsics.checkNotNullExpressionValue(summary, "context.getString(R.string.common_traffic_jam)");
         return summary;
      }
   }

   /**
    * Lazily fills description from the alert codes and location4 through AlertCodeLoader. A
    * description set earlier by the setter or the parcel is returned unchanged. A null loader
    * result leaves the cache empty, so the next call runs the loader again.
    */
   public final String buildSummary(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         // Built once from the alert codes, then cached
         if (this.description == null) {
            this.description = (new AlertCodeLoader(context)).formatAlertCauses(this.alertCodes, this.location4, false);
         }

         return this.description;
      }
   }

   /**
    * Checks codes in a fixed order, and the first one present wins: a list of "505" and "16"
    * yields the "16" text because "16" is tested first. With none of the six codes, or an empty
    * list, it returns "".
    */
   public final String getAlertMessage(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String message;
         if (this.alertCodes.contains("16")) {
            message = context.getString(R.string.alert16);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert16)");
         } else if (this.alertCodes.contains("213")) {
            message = context.getString(R.string.alert213);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert213)");
         } else if (this.alertCodes.contains("338")) {
            message = context.getString(R.string.alert338);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert338)");
         } else if (this.alertCodes.contains("505")) {
            message = context.getString(R.string.alert505);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert505)");
         } else if (this.alertCodes.contains("506")) {
            message = context.getString(R.string.alert506);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert506)");
         } else if (this.alertCodes.contains("641")) {
            message = context.getString(R.string.alert641);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.alert641)");
         } else {
            message = "";
         }

         return message;
      }
   }

   /**
    * Writes the superclass part first, then each field in the exact order the Parcel constructor
    * reads them. Adding or moving a field needs the same change in both places.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      if (dest != null) {
         super.writeToParcel(dest, flags);
         AppUtils.Helpers.writeNullableString(dest, this.name);
         // queueCount is boxed, so the written value is never null, and the constructor's not-null
         // check depends on that.
         AppUtils.Helpers.writeNullableInteger(dest, Integer.valueOf(this.queueCount));
         AppUtils.Helpers.writeNullableInteger(dest, this.jamLength);
         AppUtils.Helpers.writeNullableInteger(dest, this.delaySeconds);
         AppUtils.Helpers.writeNullableString(dest, this.road2);
         AppUtils.Helpers.writeNullableEnum(dest, this.trend);
         AppUtils.Helpers.writeNullableString(dest, this.description);
         AppUtils.Helpers.writeNullableFloat(dest, this.lengthKm);
         AppUtils.Helpers.writeNullableInteger(dest, this.severity);
         List<String> codes = this.alertCodes;
         // A marker byte tells whether the list follows
         int present;
         if (codes != null) {
            present = 1;
         } else {
            present = 0;
         }

         dest.writeByte((byte) present);
         if (present != 0) {
            dest.writeStringList(codes);
         }

         // location4 goes last, after the list, to match the final read in the constructor.
         AppUtils.Helpers.writeNullableString(dest, this.location4);
      } else {
         Intrinsics.checkNotNullParameter(null, "dest");
         throw null;
      }
   }

   @Override
   public MarkerOptions getMarkerOptions(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(null, "context");
         throw null;
      } else {
         String title = this.name;
         // The title is the raw name and may be null, while the snippet uses the full description
         // fallback.
         MarkerOptions options = (new MarkerOptions()).title(title).snippet(this.getDescription(context)).icon(BitmapDescriptorFactory.fromResource(this.getPinRes()));
         Location location = this.getMinLocation();
         LatLng position;
         if (location != null) {
            position = AppUtils.Helpers.toLatLng(location);
         } else {
            // Without a known location the marker is placed at latitude 0, longitude 0.
            position = new LatLng(0.0, 0.0);
         }

         // An anchor of (0.5, 0.9) puts the map point at the horizontal centre of the pin image,
         // near its bottom edge.
         options = options.position(position).anchor(0.5F, 0.9F);
         Intrinsics.checkNotNullExpressionValue(options, "MarkerOptions()\n        …      .anchor(0.5f, 0.9f)");
         return options;
      }
   }

   public TrafficJam() {
      this.iconSmallRes = R.drawable.icon_file_small;
      this.iconRes = R.drawable.icon_file;
      this.pinRes = R.drawable.pin_file;
      this.colorRes = R.color.report_type_traffic_jam;
      this.type = ReportType.TRAFFIC_JAM;
   }

   /**
    * Assigns the same fixed resources as the no-argument constructor, then reads the fields in
    * writeToParcel's order.
    */
   public TrafficJam(Parcel in) {
      super(checkParcel(in));
      this.iconSmallRes = R.drawable.icon_file_small;
      this.iconRes = R.drawable.icon_file;
      this.pinRes = R.drawable.pin_file;
      this.colorRes = R.color.report_type_traffic_jam;
      this.type = ReportType.TRAFFIC_JAM;
      this.name = AppUtils.Helpers.readNullableString(in);
      Integer count = AppUtils.Helpers.readNullableInteger(in);
      // A null count in the parcel makes construction throw here instead of leaving queueCount
      // unset.
      Intrinsics.checkNotNullExpressionValue(count, "readInteger(`in`)");
      this.queueCount = count;
      this.jamLength = AppUtils.Helpers.readNullableInteger(in);
      this.delaySeconds = AppUtils.Helpers.readNullableInteger(in);
      this.road2 = AppUtils.Helpers.readNullableString(in);
      Class<TrafficTrend> trendClass = TrafficTrend.class;
      this.trend = AppUtils.Helpers.readNullableEnum(in, trendClass);
      this.description = AppUtils.Helpers.readNullableString(in);
      this.lengthKm = AppUtils.Helpers.readNullableFloat(in);
      this.severity = AppUtils.Helpers.readNullableInteger(in);
      List<String> codes = AppUtils.Helpers.readNullableStringList(in);
      // A null list also throws, so alertCodes is non-null after unparcelling.
      Intrinsics.checkNotNullExpressionValue(codes, "readStringList(`in`)");
      this.alertCodes = codes;
      this.location4 = AppUtils.Helpers.readNullableString(in);
   }

   // Runs the null check before the superclass reads from the parcel
   private static Parcel checkParcel(Parcel in) {
      if (in == null) {
         Intrinsics.checkNotNullParameter(null, "in");
         throw null;
      }
      return in;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Null parts are appended as the text "null".
      builder.append(this.road2);
      builder.append(", ");
      builder.append(this.getRoad());
      builder.append(", ");
      builder.append(this.description);
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Identity is the geo hash alone: two jams at the same geo hash are equal whatever their
      // other fields. A null geo hash hashes to 0, which stays consistent with equals.
      String geoHash = this.getGeoHash();
      return geoHash != null ? geoHash.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      // Two jams whose geo hashes are both null count as equal.
      return other != null && other instanceof TrafficJam ? Intrinsics.areEqual(this.getGeoHash(), ((TrafficJam)other).getGeoHash()) : false;
   }

   public static enum TrafficTrend {
      SAME,
      ASCENDING,
      DESCENDING;

      public static final Parser parser = new Parser(null);

      TrafficTrend() {
      }

      public static final class Parser {
         public Parser(DefaultConstructorMarker marker) {
         }

         // "+" means rising, "-" falling, anything else unchanged
         public final TrafficTrend parse(String trend) {
            // A null trend throws instead of defaulting to SAME.
            if (trend == null) {
               Intrinsics.checkNotNullParameter(null, "trend");
               throw null;
            }
            if (Intrinsics.areEqual(trend, "+")) {
               return TrafficTrend.ASCENDING;
            }
            return Intrinsics.areEqual(trend, "-") ? TrafficTrend.DESCENDING : TrafficTrend.SAME;
         }
      }
   }

   public static final class Companion {
      /**
       * Each call builds a new array, so a caller may change its copy without affecting others.
       */
      public static final int[] getStepThresholds() {
         return new int[]{3000, 1500, 750};
      }

      public static final int[] getTimeSteps() {
         return new int[]{120, 60, 30};
      }
   }
}
