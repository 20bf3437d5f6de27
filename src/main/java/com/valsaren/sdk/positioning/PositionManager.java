package com.valsaren.sdk.positioning;

import android.graphics.Point;
import android.location.Location;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.internal.Converters;

import mivono.android.navigationsystem.NavigationSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import evtavo.ValsarenControl;

/**
 * The <code>PositionManager</code> class starts and stops the position updates of the navigation
 * system, sets its current position, and reports GPS positions, extrapolated positions and GPS
 * status changes to the registered {@link PositionListener}s.
 */
public final class PositionManager {

    public interface PositionListener {
        void onGpsPositionChanged(Location location, Position position);

        void onExtrapolatedPositionChanged(MapCoordinates mapCoordinates);

        void onGpsStatusChanged(GpsStatus gpsStatus);
    }

    public final NavigationSystem navigationSystem;

    /**
     * Copy-on-write, so listeners can be added or removed from any thread, even inside a callback,
     * while an event loops over a snapshot of the list.
     */
    public final List<PositionListener> positionListeners = new CopyOnWriteArrayList<>();

    public PositionManager(NavigationSystem navigationSystem) {
        this.navigationSystem = navigationSystem;

        // One forwarder takes both kinds of events; it keeps no listeners of its own and reads
        // positionListeners at each event, so listeners added later still receive them.
        EventForwarder forwarder = new EventForwarder();
        navigationSystem.addMapControlEventListener(forwarder);
        navigationSystem.addGpsStatusListener(forwarder);
    }

    public void addPositionListener(PositionListener listener) {
        positionListeners.add(listener);
    }

    public void removePositionListener(PositionListener listener) {
        positionListeners.remove(listener);
    }

    public void startPositionUpdates() {
        navigationSystem.setLocationUpdatesEnabled(true);
        navigationSystem.enableGps(false);
    }

    /**
     * Only the GPS is disabled here; the location updates enabled in startPositionUpdates stay
     * enabled.
     */
    public void stopPositionUpdates() {
        navigationSystem.disableGps();
    }

    public void setCurrentPosition(Location location) {
        // Longitude is passed before latitude; swapping them puts the position somewhere else.
        navigationSystem.setCurrentPosition(new ValsarenControl.MapCoord(location.getLongitude(), location.getLatitude()));
    }

    private final class EventForwarder implements ValsarenControl.MapControlEventListener, ValsarenControl.GpsStatusListener {
        @Override public void onGpsPositionReceived(Location location, ValsarenControl.MapCoord internalLocation) {
            // Converted once per event; every listener receives the same Position instance.
            Position position = new Position(Converters.ConvertMapCoordinates(internalLocation));
            for (PositionListener listener : positionListeners) {
                listener.onGpsPositionChanged(location, position);
            }
        }

        @Override public void onExtrapolatedPositionChanged(ValsarenControl.MapCoord extrapolatedPosition) {
            MapCoordinates coordinates = Converters.ConvertMapCoordinates(extrapolatedPosition);
            for (PositionListener listener : positionListeners) {
                listener.onExtrapolatedPositionChanged(coordinates);
            }
        }

        @Override public void onGpsStatusChanged(ValsarenControl.GpsStatus status) {
            GpsStatus gpsStatus = Converters.ConvertGpsStatus(status);
            for (PositionListener listener : positionListeners) {
                listener.onGpsStatusChanged(gpsStatus);
            }
        }

        /**
         * Map gesture, POI and snapping events are not forwarded; these empty bodies only complete
         * the interface.
         */
        @Override public void onSingleTapOnMap(Point screenPos) {}
        @Override public void onDoubleTapOnMap(Point screenPos) {}
        @Override public void onLongPressOnMap(Point screenPos) {}
        @Override public void onPoiSelected(ValsarenControl.PoiItem poiItem) {}
        @Override public void onZoomingStarted() {}
        @Override public void onZoomingIteration(float zoom) {}
        @Override public void onZoomingStopped(float zoom) {}
        @Override public void onRotatingStarted() {}
        @Override public void onRotatingIteration(float angle) {}
        @Override public void onRotatingStopped(float angle) {}
        @Override public void onMovingStarted() {}
        @Override public void onMovingIteration(ValsarenControl.MapCoord center) {}
        @Override public void onMovingStopped(ValsarenControl.MapCoord center) {}
        @Override public void onSnappingChanged(boolean isMapSnappedToGps) {}
    }
}
