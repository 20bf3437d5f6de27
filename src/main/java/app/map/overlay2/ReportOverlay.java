/*
 * Keeps a map view's markers and trajectory polylines in step with a list of reports supplied by a
 * subclass. refresh loads the reports, and diffReports removes objects whose report is gone and
 * returns only the new ones. A ReportLoadTask on a single-thread executor then filters those and
 * draws them, recording each object in markerReports or polylineReports. The lock guards both maps
 * across the calling thread, the executor and the main thread. Marker clicks go to handleClick or
 * the listener, and a change to this overlay's preference toggles active and refreshes.
 */
package app.map.overlay2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.GeoMarker;
import com.valsaren.sdk.map.GeoObject;
import com.valsaren.sdk.map.GeoPolyline;
import com.valsaren.sdk.map.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils.Helpers;
import app.geo.geohash.LocationEvent;
import n.a.f.q.preferences.PreferenceStore;
import app.map.overlay.OverlayManagerListener;

import event.bus.SubscriptionManager;

import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

public abstract class ReportOverlay<T extends BaseReport> implements MapView.GeoObjectListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public MapView mapView;
    public final SubscriptionManager reports;
    /**
     * When false, refresh passes an empty list, so diffReports removes every object already shown.
     */
    public boolean active;
    /**
     * The last started load; refresh starts no new one until this task has finished.
     */
    public AsyncTask<Void, Void, List<T>> loadTask;
    public Context context;
    public OverlayListener listener;
    /**
     * A single worker thread, so load tasks run one at a time in the order they were started.
     */
    public final Executor executor;
    /**
     * Compared with getThreshold() in refresh; above it, the overlay clears its objects instead of
     * loading.
     */
    public int count;
    /**
     * Starts false; while false, refresh, diffReports and clearObjects do nothing and finished
     * tasks draw nothing.
     */
    public boolean enabled;
    /**
     * Held while iterating or changing markerReports and polylineReports, because the synchronized
     * maps only guard single calls, not iteration.
     */
    public final Object lock;
    /**
     * Maps each drawn marker to its report; only objects in this map respond to clicks.
     */
    public Map<GeoObject, T> markerReports;
    public Map<GeoObject, T> polylineReports;
    /**
     * Filled from ConfigAccess.getCountryCode() at construction and passed to loadReports on every
     * refresh.
     */
    public Integer defaultValue;
    /**
     * Starts null, and refresh does nothing until it is set.
     */
    public LocationEvent filter;

    @Override
    public void onGeoObjectPress(GeoObject geoObject) {
    }

    @Override
    public void onGeoObjectRelease(GeoObject geoObject) {
    }

    /**
     * These static accessors give ReportLoadTask access to this overlay's state and helpers.
     */
    public static Object getLock(ReportOverlay overlay) {
        return overlay.lock;
    }

    public static LocationEvent getFilter(ReportOverlay overlay) {
        return overlay.filter;
    }

    public static boolean isEnabled(ReportOverlay overlay) {
        return overlay.enabled;
    }

    public static boolean addObjectTo(ReportOverlay overlay, GeoObject geoObject) {
        return overlay.addObject(geoObject);
    }

    public static Map getMarkerReports(ReportOverlay overlay) {
        return overlay.markerReports;
    }

    public static GeoPolyline createPolyline(ReportOverlay overlay, BaseTrajectReport baseTrajectReport, int color) {
        return overlay.buildPolyline(baseTrajectReport, color);
    }

    public static GeoMarker createMarker(ReportOverlay overlay, BaseReport baseReport) {
        GeoMarker geoMarker;
        // Reports without an icon get no marker, so they can never be clicked.
        Drawable icon = overlay.getIcon(baseReport);
        if (icon == null) {
            geoMarker = null;
        } else {
            // Centered pins are anchored in the middle, others at the bottom
            GeoMarker geoMarker2 = new GeoMarker(Helpers.toMapCoordinates(baseReport.getLocation()), icon, new PointF(0.5f, (baseReport.isIncident() && baseReport.asIncident().isTalsaLor()) ? 0.5f : 1.0f));
            geoMarker2.setClickable(true);
            geoMarker = geoMarker2;
        }
        return geoMarker;
    }

    public static Map getPolylineReports(ReportOverlay overlay) {
        return overlay.polylineReports;
    }

    public interface OverlayListener {
    }

    public ReportOverlay() {
        this.reports = new SubscriptionManager();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadExecutor();
        this.markerReports = Collections.synchronizedMap(new HashMap());
        this.polylineReports = Collections.synchronizedMap(new HashMap());
        this.defaultValue = ConfigAccess.getCountryCode();
        this.filter = null;
        this.count = 0;
        this.enabled = false;
        // active starts true, so reports load until the preference handler sets it otherwise.
        this.active = true;
    }

    /**
     * Any exception from the map view, including one from a still-null mapView, is swallowed and
     * reported as false. The callers shown here ignore the result.
     */
    public final boolean addObject(GeoObject obj) {
        try {
            this.mapView.addGeoObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean removeObject(GeoObject geoObject) {
        try {
            this.mapView.removeGeoObject(geoObject);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public abstract void fillReports(SubscriptionManager subscriptionManager);

    public abstract int getColor();

    public abstract int getLayerId();

    public abstract PreferenceStore getSettings();

    public abstract int getThreshold();

    public abstract List<T> loadReports(Integer num);

    public void onFilterChanged(LocationEvent locationEvent) {
    }

    public boolean handleClick(GeoObject geoObject, T t) {
        return false;
    }

    /**
     * Loads and diffs reports on the calling thread; only filtering and drawing move to the load
     * task. A call made while a task is still pending or running is dropped, not queued. Example:
     * with count 12 and a threshold of 10, the overlay clears all objects and loads nothing.
     */
    public void refresh() {
        List list;
        if (this.active) {
            list = loadReports(this.defaultValue);
        } else {
            list = new ArrayList();
        }
        if (this.enabled) {
            if (this.filter != null) {
                AsyncTask<Void, Void, List<T>> asyncTask = this.loadTask;
                if (asyncTask == null || asyncTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                    if (this.count > getThreshold()) {
                        clearObjects();
                    } else {
                        // diffReports runs here, before the task starts, so stale objects leave
                        // the map at once. A null list clears everything and hands the task an
                        // empty list.
                        this.loadTask = new ReportLoadTask<>(this, diffReports(list)).executeOnExecutor(this.executor, new Void[0]);
                    }
                }
            }
        }
    }

    /**
     * Removes both markers and polylines from the map and forgets both, so diffReports treats
     * every report as new afterwards.
     */
    public final void clearObjects() {
        if (this.enabled) {
            synchronized (this.lock) {
                for (GeoObject remove : this.markerReports.keySet()) {
                    removeObject(remove);
                }
                for (GeoObject remove2 : this.polylineReports.keySet()) {
                    removeObject(remove2);
                }
                this.markerReports.clear();
                this.polylineReports.clear();
            }
        }
    }

    /**
     * Reads from context, so context must be set before any marker is built. A subclass may
     * override this to return null and suppress the marker.
     */
    public Drawable getIcon(BaseReport baseReport) {
        return this.context.getResources().getDrawable(baseReport.getPinRes());
    }

    /**
     * Converts each LatLng to MapCoordinates in order, keeping the trajectory's point order, and
     * sets the width to 8.0 and the given color.
     */
    public final GeoPolyline buildPolyline(BaseTrajectReport baseTrajectReport, int color) {
        List<LatLng> points = baseTrajectReport.getPoints();
        List coordinates = new ArrayList();
        for (LatLng latLng : points) {
            coordinates.add(new MapCoordinates(latLng.latitude, latLng.longitude));
        }
        GeoPolyline geoPolyline = new GeoPolyline(coordinates);
        geoPolyline.setWidth(8.0f);
        geoPolyline.setColor(color);
        return geoPolyline;
    }

    // Removes markers and polylines no longer in the list and returns only the reports not yet shown
    public final List<T> diffReports(List<T> list) {
        // Example: list [A, B, C], markers {m1: A, m2: D}, polylines {p1: B}. m1 stays and A
        // leaves the copy, while m2 is removed. p1 stays, and since B has no marker, B leaves the
        // copy too. The result is [C].
        if (this.enabled) {
            synchronized (this.lock) {
                if (list != null) {
                    // Works on a copy so the caller's list is untouched while already-shown
                    // reports are struck out.
                    List<T> arrayList = new ArrayList<>(list);
                    Iterator it = this.markerReports.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (!arrayList.contains(entry.getValue())) {
                            removeObject((GeoObject) entry.getKey());
                            it.remove();
                        } else {
                            arrayList.remove(entry.getValue());
                        }
                    }
                    Iterator it2 = this.polylineReports.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry = (Map.Entry) it2.next();
                        // Checks the full list rather than the shrinking copy, because marker
                        // matches have already taken their reports out of the copy.
                        if (!list.contains(entry.getValue())) {
                            removeObject((GeoObject) entry.getKey());
                            it2.remove();
                        } else if (!this.markerReports.containsValue(entry.getValue())) {
                            // A report drawn only as a polyline is already shown as well.
                            arrayList.remove(entry.getValue());
                        }
                    }
                    return arrayList;
                }
                // A null list clears every object, and the caller gets an empty list.
                clearObjects();
            }
        }
        // Also reached while disabled, so a disabled overlay never asks the task to draw anything.
        return new ArrayList();
    }

    @Override
    public void onGeoObjectClick(GeoObject geoObject) {
        if (this.markerReports.containsKey(geoObject)) {
            BaseReport baseReport = (BaseReport) this.markerReports.get(geoObject);
            if (!handleClick(geoObject, (T) baseReport)) {
                OverlayListener overlayListener = this.listener;
                if (overlayListener != null) {
                    Function1 onReportClick = ((OverlayManagerListener) overlayListener).manager.onReportSelected;
                    if (onReportClick != null) {
                        onReportClick.invoke(baseReport);
                    }
                }
            }
        }
    }

    @Override
    public void onGeoObjectLongPress(GeoObject geoObject) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getSettings() != null && getSettings().key.equals(key)) {
            this.active = getSettings().isEnabled(this.context);
            refresh();
        }
    }
}
