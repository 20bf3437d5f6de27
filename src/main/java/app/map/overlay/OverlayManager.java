package app.map.overlay;

import android.content.Context;
import android.preference.PreferenceManager;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.CameraMovementReason;
import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import m.c.b.q_2;
import m.c.b.v;
import m.l_2;

import app.client.core.data.geo.hash.GeoHash;
import app.client.core.data.geo.hash.LocationEvent;
import n.a.f.d.reports.DefaultReportStore;
import geo.country.CountryDetectorService;
import app.map.overlay2.ReportOverlay;
import n.a.f.j.a.layers.AvgSpeedCheckLayer;
import n.a.f.j.a.layers.IncidentLayer;
import n.a.f.j.a.layers.PoliceHotspotLayer;
import n.a.f.j.a.layers.SecondaryIncidentLayer;
import n.a.f.j.a.layers.WelreNixLayer;
import n.a.f.j.a.layers.GalbeZoLayer;
import n.a.f.j.a.layers.TrafficJamLayer;
import n.a.f.q.codes.ResultCodesKt;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Owns the built-in report layers plus any extra ones, and keeps their zoom, location filter and
 * country in step with the map camera.
 */
public final class OverlayManager implements MapView.CameraMovementListener {
    public final Context context;
    public MapView mapView;
    /**
     * Despite its name, this holds the last country id pushed to the overlays; null means none has
     * been applied yet.
     */
    public Integer currentZoom;
    public boolean active;

    /**
     * Each layer is created lazily, but the constructor reads every one at once, so all are built
     * when the manager is.
     */
    public final m.d_2 avgSpeedCheckOverlay = j.a.a.a.a_2.a(new AvgSpeedCheckOverlayFactory(this));
    public final m.d_2 hotspotOverlay = j.a.a.a.a_2.a(new HotspotOverlayFactory(this));
    public final m.d_2 incidentOverlay = j.a.a.a.a_2.a(new IncidentOverlayFactory(this));

    public GeoHash lastRegion;
    public int lastZoom;
    public m.c.a.b_2<? super BaseReport, l_2> onReportSelected;
    public final HashSet<ReportOverlay<?>> overlays;
    public final CountryDetectorService settings;
    public final m.d_2 alraRexOverlay = j.a.a.a.a_2.a(new AlraRexOverlayFactory(this));
    public final DefaultReportStore reportRepository;

    public final m.d_2 welreNixOverlay = j.a.a.a.a_2.a(new WelreNixOverlayFactory(this));

    public final m.d_2 galbeZoOverlay = j.a.a.a.a_2.a(new GalbeZoOverlayFactory(this));

    public final m.d_2 trafficJamOverlay = j.a.a.a.a_2.a(new TrafficJamOverlayFactory(this));
    public static final m.e.f_2[] $$delegatedProperties;

    static {
        // Seven entries, one per lazy layer property; the order here differs from the field order.
        m.e.f_2[] properties = new m.e.f_2[7];
        q_2 galbeZoProperty = new q_2(v.a(OverlayManager.class), "galbeZoOverlay",
                "getGalbeZoOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenGalbeZoOverlay_;");
        v.a.a(galbeZoProperty);
        properties[0] = galbeZoProperty;
        q_2 trafficJamProperty = new q_2(v.a(OverlayManager.class), "trafficJamOverlay",
                "getTrafficJamOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenTrafficJamOverlay_;");
        v.a.a(trafficJamProperty);
        properties[1] = trafficJamProperty;
        q_2 incidentProperty = new q_2(v.a(OverlayManager.class), "incidentOverlay",
                "getIncidentOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenIncidentOverlay_;");
        v.a.a(incidentProperty);
        properties[2] = incidentProperty;
        q_2 alraRexProperty = new q_2(v.a(OverlayManager.class), "alraRexOverlay",
                "getAlraRexOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenAlraRexOverlay_;");
        v.a.a(alraRexProperty);
        properties[3] = alraRexProperty;
        q_2 welreNixProperty = new q_2(v.a(OverlayManager.class), "welreNixOverlay",
                "getWelreNixOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenWelreNixOverlay_;");
        v.a.a(welreNixProperty);
        properties[4] = welreNixProperty;
        q_2 avgSpeedCheckProperty = new q_2(v.a(OverlayManager.class), "avgSpeedCheckOverlay",
                "getAvgSpeedCheckOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenAvgSpeedCheckOverlay_;");
        v.a.a(avgSpeedCheckProperty);
        properties[5] = avgSpeedCheckProperty;
        q_2 hotspotProperty = new q_2(v.a(OverlayManager.class), "hotspotOverlay",
                "getHotspotOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenHotspotOverlay_;");
        v.a.a(hotspotProperty);
        properties[6] = hotspotProperty;
        $$delegatedProperties = properties;
    }

    public OverlayManager(Context context, List<? extends ReportOverlay<?>> extraOverlays) {

        this.context = context;

        // Both services are shared per context, so several managers see the same country detector
        // and report store.
        settings = CountryDetectorService.getInstance(context);
        reportRepository = DefaultReportStore.getInstance(context);
        overlays = new HashSet<>();

        // Each concrete layer is added once; the set would silently drop an extra overlay that
        // equals one already present.
        overlays.add((GalbeZoLayer) galbeZoOverlay.getValue());
        overlays.add((TrafficJamLayer) trafficJamOverlay.getValue());
        overlays.add((IncidentLayer) incidentOverlay.getValue());
        overlays.add((SecondaryIncidentLayer) alraRexOverlay.getValue());
        overlays.add((WelreNixLayer) welreNixOverlay.getValue());
        overlays.add((AvgSpeedCheckLayer) avgSpeedCheckOverlay.getValue());
        overlays.add((PoliceHotspotLayer) hotspotOverlay.getValue());
        Iterator iterator = extraOverlays.iterator();

        while (iterator.hasNext()) {
            ReportOverlay overlay = (ReportOverlay) iterator.next();
            overlays.add(overlay);
        }

        // Listeners are attached after the extra overlays are merged, so those receive one too.
        iterator = overlays.iterator();

        while (iterator.hasNext()) {
            ((ReportOverlay) iterator.next()).listener = new OverlayManagerListener(this);
        }

    }

    // Static access used by the background country lookup.
    public static final HashSet getOverlays(OverlayManager manager) {
        return manager.overlays;
    }

    public static final DefaultReportStore getReportRepository(OverlayManager manager) {
        return manager.reportRepository;
    }

    public static final CountryDetectorService getSettings(OverlayManager manager) {
        return manager.settings;
    }

    public static final Integer getCurrentZoom(OverlayManager manager) {
        return manager.currentZoom;
    }

    public static final boolean isActive(OverlayManager manager) {
        return manager.active;
    }

    @Override
    public void onCameraMoved(CameraMovementReason cameraMovementReason) {
        // Zoom is truncated to an int, so camera moves within one integer zoom level count as the
        // same zoom.
        final int zoom;
        if (mapView != null) {
            MapView.CameraController cameraController = mapView.getCameraController();
            if (cameraController != null) {
                CameraPosition cameraPosition = cameraController.getCameraPosition();
                if (cameraPosition != null) {
                    MapCoordinates targetLocation = cameraPosition.getTargetLocation();
                    zoom = (int) cameraPosition.getZoom();
                    // The camera region is tracked as a geohash of precision 7.
                    GeoHash geoHash = GeoHash.fromCoordinates(targetLocation.getLatitude(), targetLocation.getLongitude(), 7);
                    // Despite the name, this is true whenever the precision-7 geohash cell of the
                    // camera target changes, not only the country.
                    boolean countryChanged = !m.c.b.k_2.a(geoHash, lastRegion);
                    boolean zoomChanged;

                    if (countryChanged) {
                        lastRegion = geoHash;
                        zoomChanged = true;
                    } else {
                        zoomChanged = false;
                    }
                    // The first move always counts as changed, because lastRegion starts null and
                    // forces the region check to differ.
                    if (lastZoom != zoom) {
                        lastZoom = zoom;
                        zoomChanged = true;
                    }
                    if (zoomChanged) {
                        for (ReportOverlay<?> it : overlays) {
                            double latitude = targetLocation.getLatitude();
                            double longitude = targetLocation.getLongitude();
                            boolean changed;
                            if (it.zoom != zoom) {
                                it.zoom = zoom;
                                changed = true;
                            } else {
                                changed = false;
                            }
                            // Each layer uses its own geohash precision and filter range, chosen
                            // by its layer id.
                            LocationEvent newFilter = new LocationEvent(GeoHash.fromCoordinates(latitude, longitude, ResultCodesKt.geoHashPrecision(it.getLayerId())), ResultCodesKt.filterRange(it.getLayerId()));
                            LocationEvent oldFilter = it.filter;
                            // Only the geohash decides whether the filter is replaced; a change in
                            // range alone is ignored.
                            if (oldFilter == null || !oldFilter.geoHash.equals(newFilter.geoHash)) {
                                it.filter = newFilter;
                                it.onFilterChanged(newFilter);
                                changed = true;
                            }
                            // Refresh runs at most once per layer per move, even if both zoom and
                            // filter changed.
                            if (changed) {
                                it.refresh();
                            }
                        }
                    }
                    if (countryChanged) {
                        final double latitude = targetLocation.getLatitude();
                        final double longitude = targetLocation.getLongitude();

                        // A country lookup is started for every new geohash cell, so quick panning
                        // can start several lookups; each result is checked against the stored
                        // country when it arrives.
                        p.d.a.h_2.a(this, null, new DetectCountryTask(this, latitude, longitude), 1);
                    }
                }
            }
        }
    }

    public static final void setCurrentZoom(OverlayManager manager, Integer currentZoom) {
        manager.currentZoom = currentZoom;
    }

    /**
     * Does nothing unless active; calling it twice is harmless.
     */
    public final void deactivate() {
        if (active) {
            Iterator iterator = overlays.iterator();

            while (iterator.hasNext()) {
                ReportOverlay overlay = (ReportOverlay) iterator.next();
                // Only enabled layers are torn down; disabled ones are assumed to hold no map or
                // preference listeners.
                if (overlay.enabled) {
                    overlay.reports.clear();
                    overlay.markerReports.clear();
                    overlay.polylineReports.clear();
                    // The preference listener is removed before the map reference is cleared,
                    // since both use the layer's own fields.
                    PreferenceManager.getDefaultSharedPreferences(overlay.context).unregisterOnSharedPreferenceChangeListener(overlay);
                    overlay.mapView.removeGeoObjectListener(overlay);
                    overlay.mapView = null;
                    overlay.enabled = false;
                }
            }

            if (mapView != null) {
                mapView.removeAllGeoObjects();
            }

            // Clearing the country means the next lookup result is applied again after
            // reactivation.
            currentZoom = null;
            mapView = null;
            // Country lookups still running see this flag and drop their results.
            active = false;
        }

    }

}
