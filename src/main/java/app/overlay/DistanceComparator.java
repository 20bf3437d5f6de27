/*
 * Orders reports by how far each one lies from a fixed Location, nearest first, for use in
 * sorting. Each element is cast to BaseReport, so a list holding any other type throws
 * ClassCastException during comparison.
 */
package app.overlay;

import android.location.Location;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.FloatCompanionObject;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class DistanceComparator<T> implements Comparator<T> {
   public final Location location;

   public DistanceComparator(Location location) {
      this.location = location;
   }

   /**
    * Compares two reports by their distance in metres to the given location. A report without a
    * location uses the FloatCompanionObject.MAX_VALUE value instead.
    */
   public final int compare(T first, T second) {
      Location firstLocation = ((BaseReport)first).getLocation();
      Float firstDistance;
      if (firstLocation != null) {
         firstDistance = firstLocation.distanceTo(this.location);
      } else {
         firstDistance = FloatCompanionObject.MAX_VALUE;
      }

      Location secondLocation = ((BaseReport)second).getLocation();
      Float secondDistance;
      if (secondLocation != null) {
         secondDistance = secondLocation.distanceTo(this.location);
      } else {
         secondDistance = FloatCompanionObject.MAX_VALUE;
      }

      // compareValues orders the two boxed floats in ascending order. For example, 120 m sorts
      // before 950 m, and two reports with no location compare equal, since both use MAX_VALUE.
      return ComparisonsKt.compareValues(firstDistance, secondDistance);
   }
}
