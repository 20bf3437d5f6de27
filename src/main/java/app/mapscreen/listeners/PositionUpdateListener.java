/*
 * Position listener that only records the extrapolated position on the fragment as
 * targetCoordinates. Raw GPS fixes are ignored, and GPS status changes only get a null check.
 */
package app.mapscreen.listeners;

import android.location.Location;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.positioning.GpsStatus;
import com.valsaren.sdk.positioning.Position;
import com.valsaren.sdk.positioning.PositionManager;

import kotlin.jvm.internal.Intrinsics;

public final class PositionUpdateListener implements PositionManager.PositionListener {
    public final BaseMapFragment owner;

    @Override
    public void onExtrapolatedPositionChanged(MapCoordinates mapCoordinates) {
        // A null argument ends in an exception from the Kotlin null check rather than clearing the
        // stored target.
        if (mapCoordinates == null) {
            Intrinsics.checkNotNullParameter(null, "mapCoordinates");
            throw null;
        }
        // Each update overwrites the previous one, so the field holds the latest extrapolated
        // point.
        owner.targetCoordinates = mapCoordinates;
    }

    @Override
    public void onGpsPositionChanged(Location location, Position position) {
    }

    @Override
    public void onGpsStatusChanged(GpsStatus gpsStatus) {
        if (gpsStatus == null) {
            Intrinsics.checkNotNullParameter(null, "gpsStatus");
            throw null;
        }
    }

    public PositionUpdateListener(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
