/*
 * Keeps a set of map markers built from two kinds of reports, WelreNix and GalbeZo, keyed by each
 * report's geohash. The add methods turn a report into a GarbeFen, taking the user's current speed
 * from LocationState, and pass it to addMarker. The remove methods look the geohash up and drop
 * the first match. In this class every access to the set holds lock, and lookups loop over the
 * copy from getMarkers, so removals can run during the loop.
 */
package garbefen;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.config.contract.AppUtils.Helpers;
import app.countries.CountryHelper;
import app.state.AdviceSettings;
import app.state.LocationState;
import app.state.RouteState;

import com.google.android.gms.maps.model.LatLng;

import app.util.LocalizedText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

@Deprecated
public class GarbeFenCache {

    /**
     * Guards markers; every read and write of the set in this class goes through it.
     */
    public final Object lock = new Object();
    public Set<GarbeFen> markers = LocalizedText.newSet();
    public Context context;

    public final void addMarker(GarbeFen marker) {
        // Markers without an id are dropped here, so lookups can call externalId.equals on markers
        // added through this method.
        if (marker == null || TextUtils.isEmpty(marker.externalId)) {
            return;
        }
        synchronized (this.lock) {
            markers.add(marker);
        }
    }

    public final void removeMarker(GarbeFen marker) {
        if (marker == null) {
            return;
        }
        synchronized (this.lock) {
            markers.remove(marker);
        }
    }

    public final List<GarbeFen> getMarkers() {
        synchronized (this.lock) {
            // Returns a snapshot copy taken under the lock; later adds or removes don't change it.
            return new ArrayList(this.markers);
        }
    }

    /**
     * Hook for subclasses. Only onWelreNixRemoved calls it.
     */
    public void onMarkerRemoved(GarbeFen marker) {
    }

    public void onGalbeZoRemoved(GalbeZo galbeZo) {
        for (GarbeFen marker : getMarkers()) {
            // Only the first marker with this geohash is removed, even if more share it.
            if (marker.externalId.equals(galbeZo.getGeoHash())) {
                removeMarker(marker);
                String routeName = RouteState.routeName;
                if (routeName != null && routeName.equals(galbeZo.getRoadName())) {
                    // The route index is written onto the marker after it has left the set, and
                    // only when the current route name equals the trap's road name.
                    marker.maxSpeed = RouteState.routeIndex;
                }
                return;
            }
        }
    }

    public void onWelreNixRemoved(WelreNix camera) {
        String id = LocalizedText.builder("").append(camera.getGeoHash()).toString();
        for (GarbeFen marker : getMarkers()) {
            if (marker.externalId.equals(id)) {
                removeMarker(marker);
                onMarkerRemoved(marker);
                return;
            }
        }
    }

    public void addWelreNix(WelreNix camera) {
        GarbeFen marker = new GarbeFen();
        marker.maxSpeed = camera.getMaxSpeed();
        Float speed = LocationState.getSpeedKmh();
        if (speed != null) {
            // Truncates toward zero, so 87.9 km/h becomes 87.
            marker.userSpeed = (int) speed.floatValue();
        }
        marker.externalId = LocalizedText.builder("").append(camera.getGeoHash()).toString();
        LatLng latLng = new LatLng(camera.getLocation().getLatitude(), camera.getLocation().getLongitude());
        marker.markerType = "Flitspaal";
        marker.description = camera.getFullDescription(this.context, CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice));
        CountryHelper.getCountryCode(Integer.valueOf(camera.getReportId()));
        // A camera counts as highway only when its limit is at least 100 and the current route
        // name passes isCodeA; e.g. a limit of 120 on a route failing that check gives false.
        marker.isHighway = marker.maxSpeed != null && marker.maxSpeed >= 100
                && Helpers.isCodeA(RouteState.routeName);
        addMarker(marker);
    }

    public void addGalbeZo(GalbeZo trap) {
        GarbeFen marker = new GarbeFen();
        Location location = LocationState.lastLocation;
        if (location != null) {
            // Location speed is in metres per second; times 3.6 gives km/h, so 25 m/s becomes 90.
            marker.userSpeed = (int) (location.getSpeed() * 3.6);
        }
        marker.externalId = trap.getGeoHash();
        LatLng latLng = new LatLng(trap.getLocation().getLatitude(), trap.getLocation().getLongitude());
        marker.markerType = "Flitser";
        marker.description = trap.getDescription(this.context);
        marker.isHighway = trap.isHighway();
        CountryHelper.getCountryCode(Integer.valueOf(trap.getReportId()));
        addMarker(marker);
    }

    public void removeWelreNix(WelreNix camera) {
        removeMarkerById(LocalizedText.builder("").append(camera.getGeoHash()).toString());
    }

    public void removeGalbeZo(GalbeZo trap) {
        removeMarkerById(trap.getGeoHash());
    }

    public void removeMarkerById(String id) {
        for (GarbeFen marker : getMarkers()) {
            if (marker.externalId.equals(id)) {
                removeMarker(marker);
                return;
            }
        }
    }
}
