package app.overlay;

import android.location.Location;

import java.util.Comparator;

import j.a.a.a.ArrayUtils;
import m.c.b.h_2;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class DistanceComparator<T> implements Comparator<T> {
   public final Location $location;

   public DistanceComparator(Location location) {
      this.$location = location;
   }

   /**
    * Compares two reports by their distance in metres to the given location. A report without a
    * location uses the h_2.a() value instead.
    */
   public final int compare(T first, T second) {
      Location firstLocation = ((BaseReport)first).getLocation();
      Float firstDistance;
      if (firstLocation != null) {
         firstDistance = firstLocation.distanceTo(this.$location);
      } else {
         firstDistance = h_2.a();
      }

      Location secondLocation = ((BaseReport)second).getLocation();
      Float secondDistance;
      if (secondLocation != null) {
         secondDistance = secondLocation.distanceTo(this.$location);
      } else {
         secondDistance = h_2.a();
      }

      return ArrayUtils.a(firstDistance, secondDistance);
   }
}
