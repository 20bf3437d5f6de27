/*
 * Base class for one map overlay layer. It draws markers, report markers, polylines, polygons and
 * tile overlays on the GoogleMap held by a MapController, and tracks each kind in its own
 * synchronized list, paired with a lock object. Each add method stamps the layer's current
 * visibility onto the options and records the shape, and each clear method removes the shapes from
 * the map and empties the list. Camera changes feed updateZoomVisibility, which shows or hides
 * tracked shapes against the zoom thresholds. Subclasses fill in the reset, clear, deactivate and
 * zoom-level hooks, and resetOverlays runs them in a fixed teardown order.
 */
package app.map.overlay3;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.geo.geohash.LocationEvent;
import event.bus.EventMarker;
import event.bus.SubscriptionManager;
import app.state.AdviceSettings;
import app.map.marker3.MapController;
import app.map.marker2.ReportMarker;
import rx.Subscription;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class MapOverlayManager implements
        EventMarker,
        GoogleMap.OnCameraChangeListener,
        MapController.ReadyListener {

    /**
     * Each lock guards one shape list; the add and clear methods for that kind both hold it, so a
     * clear cannot interleave with an add of the same kind.
     */
    public final Object markerLock = new Object();
    public final Object groupLock = new Object();
    public final Object polylineLock = new Object();
    public final Object polygonLock = new Object();
    public final Object tileLock = new Object();

    /**
     * Collects the subscriptions passed to addOverlayListener; resetOverlays unsubscribes them
     * all.
     */
    public final SubscriptionManager overlayHolder = new SubscriptionManager();

    public final Context context;
    public final MapController mapHolder;
    /**
     * minZoom is the threshold for every kind of shape. When markerMinZoom or polygonMinZoom is
     * non-null, it replaces minZoom for that kind only. For example, with minZoom 12 and
     * markerMinZoom 10, at zoom 11 markers show but polylines hide.
     */
    public final float minZoom;
    public Float markerMinZoom;
    public Float polygonMinZoom;

    public final List<Marker> markers = Collections.synchronizedList(new ArrayList<>());
    public final List<ReportMarker> groups = Collections.synchronizedList(new ArrayList<>());
    public final List<Polyline> polylines = Collections.synchronizedList(new ArrayList<>());
    public final List<Polygon> polygons = Collections.synchronizedList(new ArrayList<>());
    public final List<TileOverlay> tileOverlays = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts from AdviceSettings.speedAdvice; CountUpdateTask overwrites it just before calling
     * onZoomLevelChanged.
     */
    public Integer zoomLevel = AdviceSettings.speedAdvice;
    /**
     * Holds the result of the last zoom check and is copied into the options of each new shape, so
     * shapes added while zoomed out start hidden.
     */
    public boolean visible = true;
    /**
     * Set to true by resetOverlays and to false by deactivate.
     */
    public boolean active = true;

    public MapOverlayManager(Context context, MapController mapHolder, float minZoom) {
        this.context = context;
        this.mapHolder = mapHolder;
        this.minZoom = minZoom;
    }

    @Override
    public void onEvent() {

    }

    /** Called by the map when the user starts moving it; an overlay does nothing by default. */
    @Override
    public void onReady() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Each camera move rechecks visibility using the new zoom.
        updateZoomVisibility(cameraPosition.zoom);
    }

	public void updateZoomVisibility(Float current) {
        boolean zoomVisible = current >= minZoom;

        for (Marker m : markers) {
			// A marker whose info window is open is forced visible and skips the zoom test, so an
			// open window does not vanish when zooming out.
			if(m.isInfoWindowShown()) {
				m.setVisible(true);
                continue;
			}

            if (markerMinZoom == null) {
                m.setVisible(zoomVisible);
            } else {
                m.setVisible(current >= markerMinZoom);
            }
        }

        for (Polyline e : polylines) {
            e.setVisible(zoomVisible);
        }

        for (TileOverlay e : tileOverlays) {
            e.setVisible(zoomVisible);
        }

        // Report markers, polylines and tile overlays have no per-kind threshold and follow
        // minZoom only.
        for (ReportMarker e : groups) {
            e.marker.setVisible(zoomVisible);
        }

        for (Polygon e : polygons) {
            if (polygonMinZoom == null) {
                e.setVisible(zoomVisible);
            } else {
                e.setVisible(current >= polygonMinZoom);
            }
        }

        // The hook fires only when visibility changes. It runs before the field is updated, so
        // inside onVisibilityChanged the visible field still holds the previous state.
        if (zoomVisible != visible) {
            onVisibilityChanged(zoomVisible);
		}

        visible = zoomVisible;
    }

    /**
     * Removes plain markers and report markers together, each under its own lock.
     */
    public final void clearMarkers() {
        synchronized (markerLock) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        synchronized (groupLock) {
            for(ReportMarker e : groups)
                e.marker.remove();

            groups.clear();
        }
    }

	/**
	 * Returns null, and records nothing, when the map is not yet available or addMarker gives no
	 * marker, so callers must handle null.
	 */
	public final Marker addMarker(MarkerOptions options) {
	    Marker marker;

        synchronized (markerLock) {
            options.visible(visible);
            marker = mapHolder.googleMap == null ? null : mapHolder.googleMap.addMarker(options);

            if (marker == null)
				return null;

            markers.add(marker);
        }

		return marker;
	}

    /**
     * With true, markers whose info window is open are kept and the rest are removed; with false,
     * all are removed. Iterator.remove lets entries be dropped during the loop. Report markers are
     * always all cleared, and a null argument fails on unboxing.
     */
    public final void clearMarkersFor(Boolean infoWindowsOnly) {
        synchronized (markerLock)
        {
            Iterator<Marker> iterator = markers.iterator();
            while (iterator.hasNext())
            {
                Marker mMarker = iterator.next();
                if (!infoWindowsOnly)
                {
                    mMarker.remove();
                    iterator.remove();
                } else
                {
                    if (!mMarker.isInfoWindowShown())
                    {
                        mMarker.remove();
                        iterator.remove();
                    }
                }
            }
        }

        synchronized (groupLock)
        {
            for (ReportMarker e : groups)
            {
                e.marker.remove();
            }

            groups.clear();
        }
    }

    public final void clearPolygons() {
        synchronized (polygonLock) {
            for (Polygon polygon : polygons) {
                polygon.remove();
            }

            polygons.clear();
        }
    }

    /**
     * Holes are set on the created polygon, not the options. When the map is missing, nothing is
     * added and null is returned.
     */
    public final Polygon addPolygon(PolygonOptions options, List<List<LatLng>> holes) {
        Polygon polygon;

        synchronized (polygonLock) {
            options.visible(visible);
            polygon = mapHolder.googleMap == null ? null : mapHolder.googleMap.addPolygon(options);

            if (polygon == null)
                return null;

            polygon.setHoles(holes);
            polygons.add(polygon);
        }

        return polygon;
    }

	public final void clearPolylines() {
		synchronized (polylineLock) {
			for (Polyline line : polylines) {
				line.remove();
			}

			polylines.clear();
        }
	}

	/**
	 * Every polyline is forced to zIndex 2, above dynamic tile overlays at 1. Its alpha is set to
	 * 100 of 255 while the RGB is kept, so opaque red 0xFFFF0000 becomes argb(100, 255, 0, 0).
	 */
	public final Polyline addPolyline(PolylineOptions options) {
		Polyline polyline;
		synchronized (polylineLock) {
			options.visible(visible);
			options.zIndex(2);

			int color = options.getColor();
			options.color(Color.argb(100, Color.red(color), Color.green(color), Color.blue(color)));

            polyline = mapHolder.googleMap == null ? null : mapHolder.googleMap.addPolyline(options);

			if (polyline == null)
				return null;

			polylines.add(polyline);
		}

		return polyline;
	}

	public final void clearTileOverlays() {
        synchronized (tileLock) {
            for (TileOverlay overlay : tileOverlays) {
                overlay.remove();
            }

            tileOverlays.clear();
        }
	}

	/**
	 * Only dynamic overlays get zIndex 1; others keep whatever zIndex the options already carry.
	 */
	public final TileOverlay addTileOverlay(TileOverlayOptions options, boolean dynamic) {
		TileOverlay overlay;
		synchronized (tileLock) {
			options.visible(visible);

			if (dynamic) {
				options.zIndex(1);
			}

			overlay = mapHolder.googleMap == null ? null : mapHolder.googleMap.addTileOverlay(options);

			if (overlay == null)
				return null;

            tileOverlays.add(overlay);
        }

		return overlay;
	}

	public abstract void onReset();

    public abstract void onClear();

	public abstract void onDeactivate();

    public abstract void onZoomLevelChanged(Integer zoomLevel);

    /**
     * Called from GridCalculationTask with each new region; by default it does nothing.
     */
    public void onRegionChanged(LocationEvent e) {

    }

	public void onAttach() {

    }

	public void onVisibilityChanged(boolean visible) {

    }

	/**
	 * The teardown order is: clear tiles, mark active, run the subclass onClear, clear markers,
	 * report markers, polylines and tiles, drop subscriptions, then call onReset. Polygons are not
	 * cleared by this sequence.
	 */
	public final void resetOverlays() {
		clearTileOverlays();
		active = true;
		onClear();
		clearMarkers();
		clearPolylines();
		clearTileOverlays();
		overlayHolder.unsubscribeAll();
		onReset();
	}

	/** The map shows again: the flag that holds a layer's work back (see deactivate) is cleared. */
	public void activate() {
		active = false;
	}

	/**
	 * The flag is cleared before the subclass hook runs, so onDeactivate already sees active as
	 * false.
	 */
	public final void deactivate() {
		active = false;
		onDeactivate();
	}

    /**
     * Creation is delegated to the MapController. A null result is returned as is and is not
     * tracked.
     */
    public final ReportMarker addReportMarker(BaseReport report, MarkerOptions markerOptions) {
        ReportMarker marker;

        synchronized (groupLock) {
            markerOptions.visible(visible);

            marker = mapHolder.addReportMarker(report, markerOptions);

            if (marker == null) {
                return null;
            }

            groups.add(marker);
        }


        return marker;
    }

	/**
	 * Returns the same subscription so callers can keep a handle; it is released by unsubscribeAll
	 * in resetOverlays.
	 */
	public Subscription addOverlayListener(Subscription subscription) {
		overlayHolder.subscriptions.add(subscription);
		return subscription;
	}
}
