package app.parking.map2;

import android.location.Location;
import android.widget.RelativeLayout;

import app.config.contract.AppUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.maps.android.SphericalUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.common.Parking4411Location;

public final class ParkingCameraUpdate extends Lambda implements Function2 {
    /**
     * Supplies both the device location and the fragment captured by the camera move.
     */
    public final ParkingCameraMove move;

    public ParkingCameraUpdate(ParkingCameraMove move) {
        super(2);
        this.move = move;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument is the selected parking location and the second is the map layout
        // whose size is used as the viewport.
        Parking4411Location parkingLocation = (Parking4411Location) o;
        RelativeLayout safeLayout = (RelativeLayout) o1;
        if (parkingLocation == null) {
            Intrinsics.checkNotNullParameter(null, "parkingLocation");
        }

        if (safeLayout == null) {
            Intrinsics.checkNotNullParameter(null, "safeLayout");
        }

        CameraUpdate update;
        // Only an active session widens the view to include the user as well as the parking
        // location.
        if (this.move.fragment.getParkingSession() != null) {
            Location userLocation = this.move.location;
            Location parkingPosition = parkingLocation.getLocation();
            LatLngBounds bounds;
            if (userLocation != null && parkingPosition != null) {
                // Fitting two points less than 100 m apart directly would zoom the map in very
                // far, so a fixed 100 m span is built instead.
                if (userLocation.distanceTo(parkingPosition) < 100.0) {
                    // Points close together: span 100 m around their midpoint instead
                    double latitudeSum = parkingPosition.getLatitude() + userLocation.getLatitude();
                    double divisor = 2;
                    // This is a plain average of the coordinates, which at these short distances
                    // lies close to the true midpoint.
                    double longitude = (parkingPosition.getLongitude() + userLocation.getLongitude()) / divisor;
                    LatLng midpoint = new LatLng(latitudeSum / divisor, longitude);
                    // Each heading points from the midpoint toward one end, so the offsets below
                    // stretch the segment along its own direction on both sides.
                    double userHeading = SphericalUtil.computeHeading(midpoint, AppUtils.Helpers.toLatLng(userLocation));
                    double parkingHeading = SphericalUtil.computeHeading(midpoint, AppUtils.Helpers.toLatLng(parkingPosition));
                    double halfDistance = 100.0 / divisor;
                    // Example: with the user 40 m north of the car, the midpoint is 20 m from
                    // each. The corners move out to 50 m north and 50 m south, so the box spans
                    // 100 m instead of 40 m.
                    LatLng userCorner = SphericalUtil.computeOffset(midpoint, halfDistance, userHeading);
                    LatLng parkingCorner = SphericalUtil.computeOffset(midpoint, halfDistance, parkingHeading);
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(userCorner);
                    builder.include(parkingCorner);
                    bounds = builder.build();
                    Intrinsics.checkNotNullExpressionValue(bounds, "LatLngBounds.Builder().a\u2026                }.build()");
                } else {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(AppUtils.Helpers.toLatLng(userLocation));
                    builder.include(AppUtils.Helpers.toLatLng(parkingPosition));
                    bounds = builder.build();
                    Intrinsics.checkNotNullExpressionValue(bounds, "LatLngBounds.Builder().a\u2026                }.build()");
                }
            } else {
                if (userLocation == null && parkingPosition == null) {
                    // Neither location is known, so the camera stays where it is.
                    return CameraUpdateFactory.scrollBy(0.0F, 0.0F);
                }
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Only one of the two locations is known here; only the known one is included.
                if (userLocation != null) {
                    builder.include(AppUtils.Helpers.toLatLng(userLocation));
                }
                if (parkingPosition != null) {
                    builder.include(AppUtils.Helpers.toLatLng(parkingPosition));
                }
                bounds = builder.build();
                Intrinsics.checkNotNullExpressionValue(bounds, "LatLngBounds.Builder().a\u2026())\n            }.build()");
            }

            // The explicit width and height let the update be built before the map view is laid
            // out. 200 is the padding in pixels on each side of the box.
            update = CameraUpdateFactory.newLatLngBounds(bounds, safeLayout.getWidth(), safeLayout.getHeight(), 200);
        } else {
            LatLng target = AppUtils.Helpers.toLatLng(parkingLocation.getLocation());
            // The cached zoom comes from the camera listeners; null means none has been recorded
            // yet, so 17 is used.
            Float zoom = this.move.fragment.getZoomLevel();
            update = CameraUpdateFactory.newLatLngZoom(target, zoom != null ? zoom.floatValue() : 17.0F);
        }

        return update;
    }
}
