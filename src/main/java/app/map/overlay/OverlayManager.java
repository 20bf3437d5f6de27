/*
 * Keeps a set of report overlays in step with the map camera. The constructor fills the set with
 * seven built-in layers, created through lazy factories, plus any extra overlays, and gives each
 * one its own listener. Each camera move turns the target into a precision-7 geohash and an
 * integer zoom. When either differs from the last values, every overlay gets the new zoom and a
 * per-layer location filter, and it refreshes if one of them changed. A region change also starts
 * a background country lookup, whose UI-thread callback pushes the country id back through the
 * static accessors, while deactivate detaches enabled overlays and resets state.
 */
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

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import app.geo.geohash.GeoHash;
import app.geo.geohash.LocationEvent;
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
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class OverlayManager implements MapView.CameraMovementListener {
    public final Context context;
    public MapView mapView;
    /**
     * Holds the country id last applied by ApplyCountryCallback. It is null until the first lookup
     * and again after deactivate, and each newly detected id is compared with it so that a
     * repeated id is ignored.
     */
    public Integer currentZoom;
    /**
     * Gates both ApplyCountryCallback and deactivate: while false, a detected country is dropped
     * and deactivate does nothing.
     */
    public boolean active;

    /**
     * Each Lazy runs its factory once, on the first getValue, and returns that same layer
     * afterwards; the constructor forces all seven.
     */
    public final Lazy avgSpeedCheckOverlay = LazyKt.lazy(new AvgSpeedCheckOverlayFactory(this));
    public final Lazy hotspotOverlay = LazyKt.lazy(new HotspotOverlayFactory(this));
    public final Lazy incidentOverlay = LazyKt.lazy(new IncidentOverlayFactory(this));

    /**
     * Precision-7 geohash of the last camera target; it starts null, so the first camera move
     * always counts as a region change.
     */
    public GeoHash lastRegion;
    /**
     * Last integer camera zoom seen by onCameraMoved, starting at 0.
     */
    public int lastZoom;
    public Function1<? super BaseReport, Unit> onReportSelected;
    /**
     * Holds built-in and extra overlays; being a HashSet, it keeps each overlay once by equals and
     * hashCode, and iteration order need not match insertion order.
     */
    public final HashSet<ReportOverlay<?>> overlays;
    public final CountryDetectorService settings;
    public final Lazy alraRexOverlay = LazyKt.lazy(new AlraRexOverlayFactory(this));
    public final DefaultReportStore reportRepository;

    public final Lazy welreNixOverlay = LazyKt.lazy(new WelreNixOverlayFactory(this));

    public final Lazy galbeZoOverlay = LazyKt.lazy(new GalbeZoOverlayFactory(this));

    public final Lazy trafficJamOverlay = LazyKt.lazy(new TrafficJamOverlayFactory(this));
    /**
     * Kotlin property references for the seven lazy delegates, filled once by the static block
     * below in the order galbeZo, trafficJam, incident, alraRex, welreNix, avgSpeedCheck, hotspot.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[7];
        PropertyReference1Impl galbeZoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "galbeZoOverlay",
                "getGalbeZoOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenGalbeZoOverlay_;");
        Reflection.property1(galbeZoProperty);
        properties[0] = galbeZoProperty;
        PropertyReference1Impl trafficJamProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "trafficJamOverlay",
                "getTrafficJamOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenTrafficJamOverlay_;");
        Reflection.property1(trafficJamProperty);
        properties[1] = trafficJamProperty;
        PropertyReference1Impl incidentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "incidentOverlay",
                "getIncidentOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenIncidentOverlay_;");
        Reflection.property1(incidentProperty);
        properties[2] = incidentProperty;
        PropertyReference1Impl alraRexProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "alraRexOverlay",
                "getAlraRexOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenAlraRexOverlay_;");
        Reflection.property1(alraRexProperty);
        properties[3] = alraRexProperty;
        PropertyReference1Impl welreNixProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "welreNixOverlay",
                "getWelreNixOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenWelreNixOverlay_;");
        Reflection.property1(welreNixProperty);
        properties[4] = welreNixProperty;
        PropertyReference1Impl avgSpeedCheckProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "avgSpeedCheckOverlay",
                "getAvgSpeedCheckOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenAvgSpeedCheckOverlay_;");
        Reflection.property1(avgSpeedCheckProperty);
        properties[5] = avgSpeedCheckProperty;
        PropertyReference1Impl hotspotProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverlayManager.class), "hotspotOverlay",
                "getHotspotOverlay()Lnl/talririx/fmcore/overlays/valsaren/report/ValsarenHotspotOverlay_;");
        Reflection.property1(hotspotProperty);
        properties[6] = hotspotProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Extra overlays join the built-in ones; an extra overlay equal to one already in the set is
     * dropped by the HashSet.
     */
    public OverlayManager(Context context, List<? extends ReportOverlay<?>> extraOverlays) {

        this.context = context;

        settings = CountryDetectorService.getInstance(context);
        reportRepository = DefaultReportStore.getInstance(context);
        overlays = new HashSet<>();

        // The first getValue runs the factory, which reads this.context, so these lines must stay
        // after the context assignment above. Each factory returns a new layer, cast here to its
        // concrete type.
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

        // Runs after all additions so every overlay, built-in or extra, gets its own
        // OverlayManagerListener pointing back at this manager; any listener set earlier is
        // replaced.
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

    /**
     * Returns the last applied country id, not a camera zoom; ApplyCountryCallback compares it
     * with a freshly detected id.
     */
    public static final Integer getCurrentZoom(OverlayManager manager) {
        return manager.currentZoom;
    }

    public static final boolean isActive(OverlayManager manager) {
        return manager.active;
    }

    @Override
    public void onCameraMoved(CameraMovementReason cameraMovementReason) {
        final int zoom;
        if (mapView != null) {
            MapView.CameraController cameraController = mapView.getCameraController();
            if (cameraController != null) {
                CameraPosition cameraPosition = cameraController.getCameraPosition();
                if (cameraPosition != null) {
                    MapCoordinates targetLocation = cameraPosition.getTargetLocation();
                    // The cast truncates, so a camera zoom of 14.7 is handled as 14, and moves
                    // within one zoom level cause no zoom update.
                    zoom = (int) cameraPosition.getZoom();
                    // The camera region is tracked as a geohash of precision 7.
                    GeoHash geoHash = GeoHash.encode(targetLocation.getLatitude(), targetLocation.getLongitude(), 7);
                    // Intrinsics.areEqual is null-safe, so a null lastRegion compares unequal to
                    // the new geohash.
                    boolean countryChanged = !Intrinsics.areEqual(geoHash, lastRegion);
                    boolean zoomChanged;

                    // zoomChanged ends up true when the region, the zoom or both changed. For
                    // example, the same region with zoom going from 14 to 15 updates the overlays
                    // but starts no country lookup.
                    if (countryChanged) {
                        lastRegion = geoHash;
                        zoomChanged = true;
                    } else {
                        zoomChanged = false;
                    }
                    if (lastZoom != zoom) {
                        lastZoom = zoom;
                        zoomChanged = true;
                    }
                    if (zoomChanged) {
                        // For each overlay, the zoom is stored in count and a filter is built from
                        // a geohash whose precision comes from mapTypeB of the layer id, plus a
                        // second value from mapTypeC. The overlay refreshes at most once, even
                        // when both zoom and filter changed.
                        for (ReportOverlay<?> it : overlays) {
                            double latitude = targetLocation.getLatitude();
                            double longitude = targetLocation.getLongitude();
                            boolean changed;
                            if (it.count != zoom) {
                                it.count = zoom;
                                changed = true;
                            } else {
                                changed = false;
                            }
                            LocationEvent newFilter = new LocationEvent(GeoHash.encode(latitude, longitude, ResultCodesKt.mapTypeB(it.getLayerId())), ResultCodesKt.mapTypeC(it.getLayerId()));
                            LocationEvent oldFilter = it.filter;
                            // Only the filter origin is compared: a new filter with the same
                            // origin is discarded, so onFilterChanged fires only when the origin
                            // differs or no filter was set yet.
                            if (oldFilter == null || !oldFilter.origin.equals(newFilter.origin)) {
                                it.filter = newFilter;
                                it.onFilterChanged(newFilter);
                                changed = true;
                            }
                            if (changed) {
                                it.refresh();
                            }
                        }
                    }
                    // The lookup runs on a region change only, not on a zoom-only change, and its
                    // result is applied later on the UI thread by ApplyCountryCallback.
                    if (countryChanged) {
                        final double latitude = targetLocation.getLatitude();
                        final double longitude = targetLocation.getLongitude();

                        org.jetbrains.anko.AsyncKt.doAsync(this, null, new DetectCountryTask(this, latitude, longitude));
                    }
                }
            }
        }
    }

    /**
     * Called from ApplyCountryCallback after the overlays have received the new country id.
     */
    public static final void setCurrentZoom(OverlayManager manager, Integer currentZoom) {
        manager.currentZoom = currentZoom;
    }

    /**
     * Does nothing unless active. Overlays that are not enabled are skipped, so they keep their
     * reports and listeners.
     */
    public final void deactivate() {
        if (active) {
            Iterator iterator = overlays.iterator();

            while (iterator.hasNext()) {
                ReportOverlay overlay = (ReportOverlay) iterator.next();
                if (overlay.enabled) {
                    overlay.reports.clear();
                    overlay.markerReports.clear();
                    overlay.polylineReports.clear();
                    // Undoes the overlay's registrations before dropping its map view;
                    // removeGeoObjectListener needs overlay.mapView, so the null assignment must
                    // come after it.
                    PreferenceManager.getDefaultSharedPreferences(overlay.context).unregisterOnSharedPreferenceChangeListener(overlay);
                    overlay.mapView.removeGeoObjectListener(overlay);
                    overlay.mapView = null;
                    overlay.enabled = false;
                }
            }

            // Removes all geo objects from the map view in one call, after the per-overlay
            // cleanup.
            if (mapView != null) {
                mapView.removeAllGeoObjects();
            }

            // Resetting currentZoom means the next applied country id is compared against null;
            // lastRegion and lastZoom are not reset here.
            currentZoom = null;
            mapView = null;
            active = false;
        }

    }

}
