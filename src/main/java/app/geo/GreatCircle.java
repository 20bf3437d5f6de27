/*
 * Finds a point along the great-circle path between two LatLng positions on a sphere. Interpolator
 * computes the angular distance between the points with the haversine formula. It then blends
 * their 3D unit vectors with spherical linear weights and converts the result back to latitude and
 * longitude.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public interface GreatCircle {

   LatLng interpolate(float fraction, LatLng from, LatLng to);

   final class Interpolator implements GreatCircle {
      // spherical interpolation along the great circle between two points
      public LatLng interpolate(float fraction, LatLng from, LatLng to) {
         if (from == null) {
            Intrinsics.checkNotNullParameter(null, "from");
            throw null;
         }

         if (to == null) {
            Intrinsics.checkNotNullParameter(null, "to");
            throw null;
         }

         double fLat = Math.toRadians(from.latitude);
         double fLong = Math.toRadians(from.longitude);
         double tLat = Math.toRadians(to.latitude);
         double tLong = Math.toRadians(to.longitude);
         double cosFromLat = Math.cos(fLat);
         double cosToLat = Math.cos(tLat);
         double two = 2;
         double sinHalfLatSquared = Math.pow(Math.sin((fLat - tLat) / two), 2.0);
         double cosFromLatAgain = Math.cos(fLat);
         double cosProduct = Math.cos(tLat) * cosFromLatAgain;
         // Haversine: angle = 2·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2))), in
         // radians.
         double angle = Math.asin(Math.sqrt(Math.pow(Math.sin((fLong - tLong) / two), 2.0) * cosProduct + sinHalfLatSquared)) * two;
         double sinAngle = Math.sin(angle);
         // Near-identical or near-antipodal points give a sine close to zero, which would blow up
         // the division below, so from is returned.
         if (sinAngle < 1e-06) {
            return from;
         }
         // Example: from (0,0) to (0,90) with fraction 0.5 gives angle π/2 and both weights
         // sin(π/4) ≈ 0.7071. So x = y = 0.7071 and z = 0, which gives latitude 0 and longitude
         // 45. Fraction 0 yields from and 1 yields to; values outside 0 to 1 extend past the
         // endpoints.
         double fromWeight = Math.sin((1 - fraction) * angle) / sinAngle;
         double toWeight = Math.sin(fraction * angle) / sinAngle;
         double fromScaled = cosFromLat * fromWeight;
         double fromX = Math.cos(fLong) * fromScaled;
         double toScaled = toWeight * cosToLat;
         double transformX = Math.cos(tLong) * toScaled + fromX;
         double fromY = Math.sin(fLong) * fromScaled;
         double transformY = Math.sin(tLong) * toScaled + fromY;
         double fromZ = Math.sin(fLat) * fromWeight;
         // Latitude comes from z against the horizontal length, longitude from y against x, so the
         // result stays in the usual degree ranges.
         double latitude = Math.atan2(Math.sin(tLat) * toWeight + fromZ, Math.sqrt(transformY * transformY + transformX * transformX));
         double longitude = Math.atan2(transformY, transformX);
         return new LatLng(Math.toDegrees(latitude), Math.toDegrees(longitude));
      }
   }
}
