/*
 * Turns SDK GPS positions into android.location.Location objects and passes them to a
 * LocationService. Each fix is rebuilt from the position's coordinates and the current wall-clock
 * time. Bearing and speed are derived from the previous fix, and lastLocation is the only state
 * that links each fix to the one before it.
 */
package app.navigation.service;

import android.location.Location;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.positioning.GpsStatus;
import com.valsaren.sdk.positioning.Position;
import com.valsaren.sdk.positioning.PositionManager;
import location.LocationListener2;
import location.LocationService;
import kotlin.jvm.internal.Intrinsics;

public final class PositionBridge implements PositionManager.PositionListener {

    /**
     * Last fix handed to the listener. It is null until the first GPS position arrives, so that
     * first fix gets no bearing or speed.
     */
    public Location lastLocation;
    public final LocationListener2 listener;

    @Override
    public void onGpsPositionChanged(Location location, Position position) {
        if (location == null) {
            Intrinsics.checkNotNullParameter(null, "location");
            throw null;
        } else if (position == null) {
            Intrinsics.checkNotNullParameter(null, "position");
            throw null;
        } else {
            Location previous = lastLocation;
            Location newLocation = new Location("fm_loc");
            MapCoordinates coordinates = position.coordinates();
            Intrinsics.checkNotNullExpressionValue(coordinates, "position.coordinates()");
            newLocation.setLatitude(coordinates.getLatitude());
            coordinates = position.coordinates();
            Intrinsics.checkNotNullExpressionValue(coordinates, "position.coordinates()");
            newLocation.setLongitude(coordinates.getLongitude());
            newLocation.setTime(System.currentTimeMillis());
            // Speed is metres per millisecond scaled to metres per second. For example, 50 m
            // covered in 2000 ms gives 50 / 2000 * 1000 = 25 m/s.
            if (previous != null) {
                newLocation.setBearing(previous.bearingTo(newLocation));
                float distance = previous.distanceTo(newLocation);
                long timeDiff = Math.abs(newLocation.getTime() - previous.getTime());
                newLocation.setSpeed(distance / (float) timeDiff * (float) 1000);
            }


            // The new fix is kept as the base for the next call and then delivered. The listener
            // must really be a LocationService, because the cast throws ClassCastException
            // otherwise.
            this.lastLocation = newLocation;
            ((LocationService) this.listener).updateLocation(lastLocation);
        }
    }

    @Override
    public void onExtrapolatedPositionChanged(MapCoordinates mapCoordinates) {
        // Extrapolated positions and GPS status changes are only checked for null and are
        // otherwise ignored.
        if (mapCoordinates == null) {
            Intrinsics.checkNotNullParameter(null, "mapCoordinates");
            throw null;
        }
    }

    @Override
    public void onGpsStatusChanged(GpsStatus gpsStatus) {
        if (gpsStatus == null) {
            Intrinsics.checkNotNullParameter(null, "gpsStatus");
            throw null;
        }
    }

    public PositionBridge(LocationListener2 listener) {
        this.listener = listener;
    }
}
