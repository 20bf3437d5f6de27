/*
 * Wraps one GoogleMap for the rest of the app. It implements the map's camera, click and
 * info-window listener interfaces and passes each event to every listener in the matching public
 * set, so several screens can observe one map. Every method that touches the map first checks
 * googleMap for null. Before the map exists, camera moves are kept in pendingCameraUpdate,
 * map-loaded callbacks wait in mapLoadedCallbacks, and UI toggles do nothing. Padding is built
 * from named parts and summed onto the map. Report markers are indexed by marker hash code, so a
 * tap on one reaches the ReportMarkerListeners.
 */
package app.map.marker3;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.map.marker2.ReportMarker;
import app.util.LocalizedText;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public class MapController implements GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {

    /**
     * Null until assigned from outside this class; every method here that uses it checks for null
     * first.
     */
    public GoogleMap googleMap;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter = null;
    public Boolean mapReady = false;

    public Context context;

    public Set<GoogleMap.OnCameraChangeListener> cameraChangeListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnCameraMoveStartedListener> cameraMoveStartedListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnMarkerClickListener> markerClickListeners = LocalizedText.newSet();
    public Set<ReportMarkerListener> reportMarkerListeners = LocalizedText.newSet();
    public Set<ReadyListener> readyListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnMapLoadedCallback> mapLoadedCallbacks = LocalizedText.newSet();
    public Set<GoogleMap.OnInfoWindowClickListener> infoWindowClickListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnMapClickListener> mapClickListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnMyLocationButtonClickListener> myLocationButtonClickListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnCameraMoveListener> cameraMoveListeners = LocalizedText.newSet();
    public Set<GoogleMap.OnCameraIdleListener> cameraIdleListeners = LocalizedText.newSet();

    // Shown only from zoom level 10 upwards
    public Marker zoomMarker = null;

    /**
     * The key is the boxed Marker.hashCode() written by addReportMarker and read by onMarkerClick,
     * so two markers with the same hash would share one entry; the synchronized wrapper makes each
     * single get or put atomic.
     */
    public Map<Integer, BaseReport> reportsByMarkerId = Collections.synchronizedMap(new HashMap());

    /**
     * Each value is {left, top, right, bottom} for one named source, and padding holds the last
     * sum computed by updatePadding.
     */
    public Map<String, Integer[]> paddingsByKey = new HashMap();
    public int[] padding = new int[]{0, 0, 0, 0};

    public Location lastLocation = null;

    // Remembered when the camera is moved before the map exists
    public CameraUpdate pendingCameraUpdate;
    /** A map state asked for before the map existed; applied once it is ready. */
    public app.map.overlay3.MapState pendingState;
    /** The office pin, shown in internal builds. */
    public Marker officeMarker;
    /** Keeps the day style of the map even in night mode. */
    public Boolean forceDayMode = false;

    // a unique id for this MapController, returned by toString()
    public UUID instanceId = UUID.randomUUID();


    public Marker addMarker(MarkerOptions markerOpts) {
        if (googleMap != null) {
            return googleMap.addMarker(markerOpts);
        }
        return null;
    }

    /**
     * Without a map the update is only stored, replacing any earlier pending one, so only the
     * latest move, animated or not, is kept.
     */
    public void moveCamera(CameraUpdate position) {
        if (this.googleMap != null) {
            this.googleMap.moveCamera(position);
        } else {
            this.pendingCameraUpdate = position;
        }
    }

    /**
     * Sums every stored part per side: {0, 10, 0, 50} under one key and {0, 0, 0, 20} under
     * another give {0, 10, 0, 70}, kept in padding even when there is no map yet.
     */
    public final void updatePadding() {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        for (Integer[] paddingValues : this.paddingsByKey.values()) {
            left += paddingValues[0];
            top += paddingValues[1];
            right += paddingValues[2];
            bottom += paddingValues[3];
        }

        this.padding = new int[]{left, top, right, bottom};

        if (this.googleMap != null) {
            this.googleMap.setPadding(left, top, right, bottom);
        }
    }

    /**
     * This and the other UI toggles drop the request when there is no map; nothing is remembered
     * for later.
     */
    public void setScrollGesturesEnabled2(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
        }
    }

    /** Whether the speed camera and the parking overlays draw on this map. */
    public boolean camerasEnabled = true;
    public boolean parkingEnabled = false;

    /**
     * Only records the flag; unlike setTrafficEnabled, the map itself is not touched.
     */
    public void setCamerasEnabled(boolean enabled) {
        this.camerasEnabled = enabled;
    }

    public void setParkingEnabled(boolean enabled) {
        this.parkingEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.setTrafficEnabled(enabled);
        }
    }

    public void setZoomControlsEnabled2(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setZoomControlsEnabled(enabled);
        }
    }

    public void setZoomGesturesEnabled2(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setZoomGesturesEnabled(enabled);
        }
    }



    @Override
    public void onCameraChange(CameraPosition position) {
        for (GoogleMap.OnCameraChangeListener ccl : cameraChangeListeners) {
            ccl.onCameraChange(position);
        }

        // Show Zoommarker, when Zoomlevel is 10 or higher
        if (zoomMarker != null) {
            // A zoom of 9.5 hides the marker, while 10.0 shows it.
            zoomMarker.setVisible((position.zoom >= 10));
        }
    }

    @Override
    public void onCameraIdle() {
        for (GoogleMap.OnCameraIdleListener l : cameraIdleListeners)
            l.onCameraIdle();
    }

    @Override
    public void onCameraMove() {
        for (GoogleMap.OnCameraMoveListener l : cameraMoveListeners)
            l.onCameraMove();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        for (GoogleMap.OnCameraMoveStartedListener cl : this.cameraMoveStartedListeners) {
            cl.onCameraMoveStarted(reason);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        for (GoogleMap.OnInfoWindowClickListener l : infoWindowClickListeners) {
            l.onInfoWindowClick(marker);
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        for (GoogleMap.OnMapClickListener l : mapClickListeners) {
            l.onMapClick(point);
        }
    }

    /**
     * Every listener is called even after one returns true, and the result is true if any of them
     * consumed the tap or the marker belongs to a report; a true result tells the map to skip its
     * default tap handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean ret = false;
        for (GoogleMap.OnMarkerClickListener l : markerClickListeners) {
            if (l.onMarkerClick(marker)) {
                ret = true;
            }
        }
        // Uses the same hash-code key as addReportMarker, so a marker not added through it finds
        // nothing here.
        BaseReport r = this.reportsByMarkerId.get(marker.hashCode());
        if (r != null) {
            for (ReportMarkerListener l : reportMarkerListeners) {
                l.onReportMarker(r, marker);
            }
            ret = true;
        }
        return ret;
    }

    public String toString() {
        return this.instanceId.toString();
    }

    /**
     * Returns null when there is no map or when creating the marker throws; the error is logged
     * rather than rethrown.
     */
    public ReportMarker addReportMarker(BaseReport report, MarkerOptions markerOpts) {
        if (this.googleMap != null) {
            try {
                ReportMarker marker = new ReportMarker(report, googleMap.addMarker(markerOpts));
                this.reportsByMarkerId.put(Integer.valueOf(marker.marker.hashCode()), report);
                return marker;
            } catch (Exception e) {
                LocalizedText.logError("Exception adding base report marker to map: ", e);
            }
        }
        return null;
    }

    public void setCompassEnabled2(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setCompassEnabled(enabled);
        }
    }


    public interface ReportMarkerListener {
        void onReportMarker(BaseReport baseReport, Marker marker);
    }


    /**
     * -1 stands for no map and is not a valid zoom level.
     */
    public float getZoom() {
        if (this.googleMap != null) {
            return this.googleMap.getCameraPosition().zoom;
        }
        return -1.0f;
    }


    public interface ReadyListener {
        void onReady();
    }

    public void animateCamera(CameraUpdate position) {
        if (this.googleMap != null) {
            this.googleMap.animateCamera(position);
        } else {
            this.pendingCameraUpdate = position;
        }
    }

    public void setToolbarEnabled(boolean b) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setMapToolbarEnabled(b);
        }
    }

    /**
     * The sec value is passed straight through as the animation duration, and the callback ignores
     * both finish and cancel.
     */
    public void animateCameraTimed(CameraUpdate cameraUpdate, int sec) {
        if (this.googleMap != null) {
            this.googleMap.animateCamera(cameraUpdate, sec, new NoopCancelableCallback(this));
        } else {
            this.pendingCameraUpdate = cameraUpdate;
        }
    }

    /**
     * A later call with the same key replaces that key's values, and the total is recomputed and
     * applied at once.
     */
    public void putPadding(String key, int left, int top, int right, int bottom) {
        this.paddingsByKey.put(key, new Integer[]{left, top, right, bottom});
        updatePadding();
    }

    /**
     * The state is cleared before use, so it is applied at most once; both setters skip when
     * googleMap is null, so a call made before the map exists drops the state. Gestures are on
     * only if the state is both enabled and gesture-enabled.
     */
    public void applyPendingState() {
        app.map.overlay3.MapState state = this.pendingState;
        this.pendingState = null;
        if (state != null) {
            setGesturesEnabled(state.enabled && state.gesturesEnabled);
            setTrafficEnabled(state.trafficEnabled);
        }
    }

    public void setGesturesEnabled(boolean enabled) {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setAllGesturesEnabled(enabled);
        }
    }

    /**
     * With a map present the callback runs at once on the calling thread and is not kept;
     * otherwise it is queued.
     */
    public void addMapLoadedCallback(GoogleMap.OnMapLoadedCallback mapLoadedCallback) {
        if (this.googleMap != null) {
            mapLoadedCallback.onMapLoaded();
        } else {
            this.mapLoadedCallbacks.add(mapLoadedCallback);
        }
    }

    public void addReadyListener(ReadyListener readyListener) {
        this.readyListeners.add(readyListener);
    }

    /**
     * Returns null when there is no map, unlike getZoom, which returns -1.
     */
    public CameraPosition getCameraPosition() {
        if (this.googleMap != null) {
            return this.googleMap.getCameraPosition();
        }
        return null;
    }
}
