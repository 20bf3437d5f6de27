/*
 * Map overlay that draws parking zones as polygons and parking locations as markers around a
 * location. refreshLocation shows the loader and then reports FAIL when no zones are known, starts
 * LocationRetryTimer when there is no location, or calls loadZonesAround. That method collects
 * zones for the geohash cell and its neighbours. When the cell has changed, it hands them to
 * ParkingZoneLoadAction on a background thread, which fills zonePolygons and locationMarkers and
 * then has ParkingRedrawAction draw them on the UI thread. activate schedules
 * ParkingCameraRunnable to refresh around the camera after one second.
 */
package app.map.parking;

import android.content.Context;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.callbacks.status.ResultCode;
import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import app.map.marker3.MapController;
import app.map.overlay3.MapOverlayManager;
import app.parking.map2.ParkingMapFragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.responses.ParkingZone;

import org.jetbrains.anko.AsyncKt;

public final class ParkingLocationLayer extends MapOverlayManager {
    /**
     * Set by activate. It decides whether the redraw reports REDRAW or SUCCESS.
     */
    public boolean active;
    public final Context context;
    public Handler handler;
    /**
     * Precision-5 geohash of the last location zones were loaded for. An unchanged cell skips the
     * reload.
     */
    public GeoHash currentGeoHash;
    public final ParkingMapFragment mapFragment;
    public final float maxZoom;
    public final float minZoom;

    /**
     * Filled off the UI thread by ParkingZoneLoadAction and emptied by ParkingRedrawAction after
     * drawing.
     */
    public final HashMap<ParkingZone, PolygonOptions> zonePolygons;
    /**
     * Same life cycle as zonePolygons, keyed by location, so each location gets one marker.
     */
    public final HashMap<Parking4411Location, MarkerOptions> locationMarkers;
    public Runnable refreshRunnable;
    /**
     * The running retry countdown. It is cancelled on clear and before each restart.
     */
    public CountDownTimer countDownTimer;
    /**
     * One timer instance reused for every retry: 10 s in total, with 1 s ticks.
     */
    public LocationRetryTimer retryTimer;

    /**
     * Zones gathered for the current cell and its neighbours. A new list is made on every cell
     * change.
     */
    public ArrayList<ParkingZone> zones;

    /**
     * Used by ParkingZoneLoadAction to build the marker options for a location.
     */
    public static final MarkerOptions markerOptionsFor(ParkingLocationLayer parkingLocationLayer, Parking4411Location parking4411Location) {
        return parkingLocationLayer.markerOptions(parking4411Location);
    }

    public final void loadZonesAround(Location location) {
        ArrayList arrayList = new ArrayList();
        // Precision 5 gives cells of roughly 4.9 km by 4.9 km, so small moves inside a cell keep
        // the same hash.
        GeoHash encode = GeoHash.encode(location.getLatitude(), location.getLongitude(), 5);
        Intrinsics.checkNotNullExpressionValue(encode, "currentGeoHash");
        for (GeoHash add : AppUtils.Helpers.expandGeoHashes(encode, 1)) {
            arrayList.add(add);
        }
        // Zones are reloaded only when the cell differs from the last one. Staying in the same
        // cell ends with NO_REDRAW_NEEDED.
        if (!Intrinsics.areEqual(encode, this.currentGeoHash)) {
            this.zones = new ArrayList<>();
            for (GeoHash geoHash : (ArrayList<GeoHash>) arrayList) {
                ArrayList<ParkingZone> parkingZonesForUserGeoHash = Parking4411Service.Companion.getParkingZonesForUserGeoHash(geoHash);
                if (parkingZonesForUserGeoHash != null) {
                    ArrayList<ParkingZone> currentZones = this.zones;
                    if (currentZones != null) {
                        // removeAll followed by addAll keeps one copy of a zone shared by
                        // neighbouring cells, compared by equals, and the instance from the later
                        // cell wins.
                        currentZones.removeAll(parkingZonesForUserGeoHash);
                        currentZones.addAll(parkingZonesForUserGeoHash);
                    }
                }
            }
            // The cell is recorded before the background load finishes, so a second call for the
            // same cell right away gives NO_REDRAW_NEEDED.
            this.currentGeoHash = encode;
            ArrayList<ParkingZone> currentZones = this.zones;
            // doAsync runs ParkingZoneLoadAction off the UI thread with this layer as its
            // receiver.
            AsyncKt.doAsync(this, null, new ParkingZoneLoadAction(this, currentZones));
            return;
        }
        this.mapFragment.onStateChanged(ResultCode.NO_REDRAW_NEEDED);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void activate() {
        this.active = true;
        // While the fragment is loading, nothing is scheduled. Otherwise all pending callbacks are
        // dropped first, so only one delayed camera refresh stays queued.
        if (!this.mapFragment.isLoading()) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.refreshRunnable, 1000L);
        }
    }

    @Override
    public void onDeactivate() {
        this.markerMinZoom = this.minZoom;
        this.polygonMinZoom = this.maxZoom;
        // The user location may be null here, and then the retry timer starts.
        refreshLocation(this.mapFragment.getUserLocation());
    }

    public final void refreshLocation(Location location) {
        // The first refresh after the fragment became ready always shows the loader and clears the
        // ready flag. Later refreshes show it only above zoom 11.5 with no selected location: for
        // example, zoom 12 shows it and zoom 11 does not.
        if (this.mapFragment.getFragmentReady()) {
            this.mapFragment.showLoader();
            this.mapFragment.setFragmentReady(false);
        } else {
            Float zoomLevel = this.mapFragment.getZoomLevel();
            if (zoomLevel != null && zoomLevel.floatValue() > 11.5f && this.mapFragment.getSelectedLocation() == null) {
                this.mapFragment.showLoader();
            }
        }
        this.mapFragment.updateZoomTooltip();
        // With no parking zones known from the service, this reports FAIL and loads nothing,
        // whatever the location is.
        if (Parking4411Service.Companion.getParkingZones().isEmpty()) {
            this.mapFragment.onStateChanged(ResultCode.FAIL);
        } else if (location == null) {
            // no location yet: retry until one arrives or the timer runs out
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            // CountDownTimer.start returns the timer itself, so countDownTimer and retryTimer then
            // point to one object.
            this.countDownTimer = this.retryTimer.start();
        } else {
            loadZonesAround(location);
        }
    }

    @Override
    public void onZoomLevelChanged(Integer num) {
    }

    @Override
    public void onClear() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final MarkerOptions markerOptions(Parking4411Location parking4411Location) {
        // Markers are centred on the location and built hidden. ParkingRedrawAction applies zoom
        // visibility after adding them, when a zoom level is known.
        MarkerOptions anchor = new MarkerOptions().position(new LatLng(parking4411Location.getLat(), parking4411Location.getLng())).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_parking)).anchor(0.5f, 0.5f);
        MarkerOptions alpha = anchor.alpha(1.0f);
        alpha.title(parking4411Location.getB2c_code());
        alpha.snippet(parking4411Location.getDescription());
        alpha.visible(false);
        return alpha;
    }

    public final PolygonOptions polygonOptions(ParkingZone parkingZone) {
        PolygonOptions polygonOptions = new PolygonOptions();
        Iterable<LatLng> geometry_outer = parkingZone.getGeometry_outer();
        // Only the outer ring is used here. The inner geometry is passed separately when
        // ParkingRedrawAction adds the polygon, which is built hidden and not clickable.
        polygonOptions.addAll(geometry_outer).strokeColor(ContextCompat.getColor(this.context, R.color.primaryColor)).fillColor(ContextCompat.getColor(this.context, R.color.parkingZoneFillColor)).clickable(false).visible(false);
        return polygonOptions;
    }

    public ParkingLocationLayer(Context context, MapController mapController, ParkingMapFragment parkingMapFragment, float minZoom, float maxZoom) {
        super(context, mapController, 0.0f);
        // A null context or fragment throws NullPointerException through checkNotNullParameter,
        // before any field of this class is set.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (parkingMapFragment == null) {
            Intrinsics.checkNotNullParameter(null, "parkingLocationMapFragment");
            throw null;
        }
        this.context = context;
        this.mapFragment = parkingMapFragment;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.zonePolygons = new HashMap<>();
        this.locationMarkers = new HashMap<>();
        // The Handler is bound to the constructing thread's Looper, and activate posts to it.
        this.handler = new Handler();
        this.refreshRunnable = new ParkingCameraRunnable(this);
        // 10 000 ms in total with a tick every 1 000 ms, which gives about ten location checks per
        // retry.
        this.retryTimer = new LocationRetryTimer(this, 10000L, 1000L);
    }
}
