/*
 * Draws a live traffic layer. For a supported country code it stacks stitched tiles fetched from a
 * configured traffic URL, and otherwise it switches on the map's built-in traffic layer. The
 * refresh method makes that choice: forced calls come from attach, deactivation, map load and
 * onZoomLevelChanged, while camera moves rebuild only once the interval has passed. The source
 * field records which path ran last, and onVisibilityChanged uses it to toggle only the built-in
 * layer.
 */
package app.map.layer;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.config.contract.PermissionConfig;
import app.network.urls.UrlProvider;
import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import app.config.contract.AppUtils;
import app.map.marker3.MapController;
import app.map.overlay3.MapOverlayManager;
import app.misc.AppVariant;
import app.map.tiles.StitchedTileProvider;
import app.state.AdviceSettings;

public class TrafficTileLayer extends MapOverlayManager implements GoogleMap.OnMapLoadedCallback {

    /**
     * This is 180000 ms. A camera move 100 s after the last refresh does nothing, and one at 200 s
     * rebuilds.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(3);
    public TrafficSource source = TrafficSource.BE_MOBILE;
    public Integer mode = AdviceSettings.speedAdvice;
    /**
     * The timestamp starts at construction, so unforced refreshes within three minutes of creating
     * the layer do nothing.
     */
    public long lastRefresh = System.currentTimeMillis();

    enum TrafficSource {
        BE_MOBILE,
        GOOGLE
    }

    public TrafficTileLayer(Context context, MapController mapController) {
        super(context, mapController, AppVariant.isTouringFlavor() ? 7.0F : 8.0F);
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        // The argument is the country looked up for the map position (see CountUpdateTask); it is
        // stored into mode, the country check input.
        mode = zoomLevel;
        refresh(true);
    }

    public final void refresh(boolean forced) {
        // While active is true, nothing happens, even for a forced call.
        if (active) {
            return;
        }
        // Math.abs makes a clock set backwards by more than the interval count as elapsed too.
        if (forced || Math.abs(lastRefresh - System.currentTimeMillis()) > REFRESH_INTERVAL_MS) {
            // Both the old tiles and the built-in traffic layer are turned off first, so only the
            // path chosen below is left showing.
            clearTileOverlays();
            mapHolder.setTrafficEnabled(false);
            if (CountryHelper.isSupportedCountry(mode)) {
                PermissionConfig permissionConfig = ConfigAccess.getPermissionConfig();
                String trafficUrl = ((UrlProvider) permissionConfig).getTrafficOverlayUrl(context);
                // the shared tile request queue is created on first use
                if (AppUtils.Helpers.requestQueue == null) {
                    BasicNetwork network = new BasicNetwork(new HurlStack());
                    File cacheDir = new File(context.getCacheDir(), "volley");
                    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
                    queue.start();
                    AppUtils.Helpers.requestQueue = queue;
                }
                // The lambda captures trafficUrl, so every tile of this overlay uses the URL read
                // during this refresh.
                addTileOverlay(new TileOverlayOptions().tileProvider(new StitchedTileProvider((x, y, z) -> AppUtils.Helpers.getMapTile(trafficUrl, x, y, z))), true);
                source = TrafficSource.BE_MOBILE;
            } else {
                // The built-in layer follows the current visible flag instead of being forced on.
                mapHolder.setTrafficEnabled(visible);
                source = TrafficSource.GOOGLE;
            }
            // Only a refresh that actually rebuilt moves the timestamp, so skipped calls do not
            // push the next unforced refresh further out.
            lastRefresh = System.currentTimeMillis();
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onAttach() {
        refresh(true);
    }

    @Override
    public void onClear() {
        // Removing this callback stops a later map load from forcing a refresh after the layer is
        // cleared.
        mapHolder.mapLoadedCallbacks.remove(this);
    }

    @Override
    public void onDeactivate() {
        mode = mode;
        refresh(true);

        // With the map already present, refresh runs a second time right away; otherwise it waits
        // for onMapLoaded.
        if (mapHolder.googleMap != null) {
            onMapLoaded();
        } else {
            mapHolder.mapLoadedCallbacks.add(this);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        // Unforced, so camera moves rebuild tiles at most once per REFRESH_INTERVAL_MS.
        refresh(false);
    }

    @Override
    public void onMapLoaded() {
        refresh(true);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Tile overlays are left untouched; only the built-in layer follows visibility, and only
        // once a map exists.
        if (source.equals(TrafficSource.GOOGLE) && mapHolder.googleMap != null) {
            mapHolder.googleMap.setTrafficEnabled(visible);
        }
    }
}
