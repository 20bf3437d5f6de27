/*
 * Holds the shared state of a route: an id and names, origin and destination points, start and end
 * times with labels, a duration, and map geometry as points, polylines and event markers. Both
 * constructors start the id and display name as "" and the three lists as empty lists, and the
 * setters for those reject null. The Parcel constructor reads thirteen values in exactly the order
 * writeToParcel writes them. describeContents is not defined here, so subclasses must provide it.
 */
package nl.talririx.fmcore.data.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.map.marker.LocationMarker;

public abstract class BaseRoute implements Parcelable {
   /**
    * Starts as "", and setRouteId rejects null.
    */
   public String routeId;
   public String displayName;
   public String description;
   public LatLng origin;
   public LatLng destination;
   public List<LatLng> points;
   public List<PolylineOptions> polylines;
   public List<LocationMarker> events;
   public long startTime;
   public String startLabel;
   public long endTime;
   public long duration;
   public String endLabel;

   public BaseRoute() {
      this.routeId = "";
      this.displayName = "";
      this.points = new ArrayList<>();
      this.polylines = new ArrayList<>();
      this.events = new ArrayList<>();
   }

   public final String getDisplayName() {
      return this.displayName;
   }

   /**
    * Rejects null with an exception, so this path keeps displayName non-null.
    */
   public final void setDisplayName(String displayName) {
      if (displayName != null) {
         this.displayName = displayName;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public LatLng getOrigin() {
      return this.origin;
   }

   public void setOrigin(LatLng origin) {
      this.origin = origin;
   }

   public LatLng getDestination() {
      return this.destination;
   }

   public void setDestination(LatLng destination) {
      this.destination = destination;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public String getStartLabel() {
      return this.startLabel;
   }

   public void setStartLabel(String startLabel) {
      this.startLabel = startLabel;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public long getDuration() {
      return this.duration;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public String getEndLabel() {
      return this.endLabel;
   }

   public void setEndLabel(String endLabel) {
      this.endLabel = endLabel;
   }

   public List<LatLng> getPoints() {
      return this.points;
   }

   /**
    * Stores the given list itself rather than a copy; null throws.
    */
   public void setPoints(List<LatLng> points) {
      if (points != null) {
         this.points = points;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public List<PolylineOptions> getPolylines() {
      return this.polylines;
   }

   public void setPolylines(List<PolylineOptions> polylines) {
      if (polylines != null) {
         this.polylines = polylines;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public List<LocationMarker> getEvents() {
      return this.events;
   }

   public void setEvents(List<LocationMarker> events) {
      if (events != null) {
         this.events = events;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   /**
    * Sets the same defaults as the no-argument constructor, then reads each value in
    * writeToParcel's order. A mismatch in that order would shift every later read.
    */
   public BaseRoute(Parcel input) {
      if (input != null) {
         this.routeId = "";
         this.displayName = "";
         this.points = new ArrayList<>();
         this.polylines = new ArrayList<>();
         this.events = new ArrayList<>();
         String text = AppUtils.Helpers.readNullableString(input);
         // A null id in the parcel throws here, before setRouteId would reject it.
         Intrinsics.checkNotNullExpressionValue(text, "nl.talririx.fmcore.u…celUtil.readString(input)");
         this.setRouteId(text);
         this.description = AppUtils.Helpers.readNullableString(input);
         text = AppUtils.Helpers.readNullableString(input);
         Intrinsics.checkNotNullExpressionValue(text, "nl.talririx.fmcore.u…celUtil.readString(input)");
         this.displayName = text;
         // Values go through non-final setters, so a subclass that overrides them runs that code
         // during construction, before its own fields are initialised.
         this.setOrigin(AppUtils.Helpers.readLatLng(input));
         this.setDestination(AppUtils.Helpers.readLatLng(input));
         Long value = AppUtils.Helpers.readNullableLong(input);
         // writeToParcel always writes these longs boxed and non-null; a null read throws here
         // before the value is unboxed.
         Intrinsics.checkNotNullExpressionValue(value, "nl.talririx.fmcore.u…arcelUtil.readLong(input)");
         this.setStartTime(value);
         this.setStartLabel(AppUtils.Helpers.readNullableString(input));
         value = AppUtils.Helpers.readNullableLong(input);
         Intrinsics.checkNotNullExpressionValue(value, "nl.talririx.fmcore.u…arcelUtil.readLong(input)");
         this.setEndTime(value);
         this.setEndLabel(AppUtils.Helpers.readNullableString(input));
         value = AppUtils.Helpers.readNullableLong(input);
         Intrinsics.checkNotNullExpressionValue(value, "nl.talririx.fmcore.u…arcelUtil.readLong(input)");
         this.setDuration(value);
         // Each list is read with its element class, and the order points, polylines, events must
         // match the writes.
         List list = AppUtils.Helpers.readNullableList(input, LatLng.class);
         Intrinsics.checkNotNullExpressionValue(list, "nl.talririx.fmcore.u…nput, LatLng::class.java)");
         this.setPoints(list);
         list = AppUtils.Helpers.readNullableList(input, PolylineOptions.class);
         Intrinsics.checkNotNullExpressionValue(list, "nl.talririx.fmcore.u…ylineOptions::class.java)");
         this.setPolylines(list);
         list = AppUtils.Helpers.readNullableList(input, LocationMarker.class);
         Intrinsics.checkNotNullExpressionValue(list, "nl.talririx.fmcore.u…TrafficEvent::class.java)");
         this.setEvents(list);
      } else {
         Intrinsics.checkNotNullParameter(null, "input");
         throw null;
      }
   }

   /**
    * Reads mostly through the overridable getters, so a subclass override decides what is written;
    * endTime is taken from the field directly.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      if (dest != null) {
         AppUtils.Helpers.writeNullableString(dest, this.getRouteId());
         AppUtils.Helpers.writeNullableString(dest, this.description);
         AppUtils.Helpers.writeNullableString(dest, this.displayName);
         AppUtils.Helpers.writeNullableLatLng(dest, this.getOrigin());
         AppUtils.Helpers.writeNullableLatLng(dest, this.getDestination());
         // Times and duration are boxed only to fit the nullable writer and are never null here.
         AppUtils.Helpers.writeNullableLong(dest, Long.valueOf(this.getStartTime()));
         AppUtils.Helpers.writeNullableString(dest, this.getStartLabel());
         AppUtils.Helpers.writeNullableLong(dest, Long.valueOf(this.endTime));
         AppUtils.Helpers.writeNullableString(dest, this.getEndLabel());
         AppUtils.Helpers.writeNullableLong(dest, Long.valueOf(this.getDuration()));
         AppUtils.Helpers.writeNullableList(dest, this.getPoints());
         AppUtils.Helpers.writeNullableList(dest, this.getPolylines());
         AppUtils.Helpers.writeNullableList(dest, this.getEvents());
      } else {
         Intrinsics.checkNotNullParameter(null, "dest");
         throw null;
      }
   }

   /**
    * Rejects null with an exception; the Parcel constructor also stores the first value it reads
    * through this setter.
    */
   public void setRouteId(String routeId) {
      if (routeId != null) {
         this.routeId = routeId;
      } else {
         Intrinsics.checkNotNullParameter(null, "<set-?>");
         throw null;
      }
   }

   public String getRouteId() {
      return this.routeId;
   }
}
