package app.map.overlay3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.geo.geohash.LocationEvent;
import geo.country.CountryDetectorService;

/**
 * Keeps the map overlays informed of the region shown and of the country the camera is in.
 */
public class MapOverlayController {
    public final Context context;
    /** Country lookup for the camera position. */
    public final CountryDetectorService settings;
    /**
     * Each single add, remove or contains call holds the list's lock.
     */
    public final List<MapOverlayManager> overlays = Collections.synchronizedList(new ArrayList<>());
    /** The country last found for the camera position; null until the first lookup. */
    public Integer typeId;
    /** The region last sent to the overlays; null until the first calculation. */
    public LocationEvent regionPolicy;

    public MapOverlayController(Context context) {
        this.context = context;
        this.settings = CountryDetectorService.getInstance(context);
    }

    /**
     * Static accessors returning the live values; changes made through the returned list reach the
     * controller.
     */
    public static Integer getTypeId(MapOverlayController controller) {
        return controller.typeId;
    }

    public static List<MapOverlayManager> getOverlays(MapOverlayController controller) {
        return controller.overlays;
    }
}
