package geofence;

import android.location.Location;

import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.Ring;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import com.google.maps.android.PolyUtil;

/**
 * Polygon fence in which the first ring is the outer boundary and every later ring is a hole.
 */
public class PolygonFence {
    /**
     * @param polygon The geofence polygon.
     */
    public PolygonFence(Polygon polygon) {
        // Ring order from the GeoJSON polygon is kept, because contains() treats index 0 as the
        // outer ring.
        for (Ring ring : polygon.getRings()) {
            List<LatLng> list = new ArrayList<>();
            for (Position p : ring.getPositions()) {
                list.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
            this.rings.add(new Ring2(list));
        }
    }

    public List<Ring2> rings = new ArrayList<>();

    /**
     * Holds a set of points of one ring of the geofence.
     */
    class Ring2 {
        public List<LatLng> points;

        public Ring2(List<LatLng> points) {
            this.points = points;
        }
    }

    /**
     * Check if specified location is within the polygon.
     *
     * @param userLoc Location of user.
     * @return True if location is contained.
     */
    public boolean contains(Location userLoc) {
        boolean contained = false;
        LatLng coord = AppUtils.Helpers.toLatLng(userLoc);

        for (int i = 0; i < this.rings.size(); i++) {
            Ring2 r = this.rings.get(i);
            if (i == 0) {
                // Outer polygon, user must be in here
                contained = PolyUtil.containsLocation(coord, r.points, true);
                if (!contained) {
                    // Not in outer polygon, so no need to check inner polygons
                    return false;
                }
            } else {
                // A point inside any hole counts as outside the fence.
                if (PolyUtil.containsLocation(coord, r.points, true)) {
                    // Inner polygon contains point, so we should return false
                    return false;
                }
            }
        }
        return contained;
    }

    /**
     * Is in proximity of the edges of the geofence?
     *
     * @param userLoc            Location of user.
     * @param distanceMeters Maximum distance user has to be within.
     * @return True if user is near edge within the specified distance.
     */
    public boolean isNear(Location userLoc, double distanceMeters) {
        LatLng coord = AppUtils.Helpers.toLatLng(userLoc);
        for (Ring2 r : rings) {
            if (PolyUtil.isLocationOnEdge(coord, r.points, true, distanceMeters)) {
                return true;
            }
        }

        return false;
    }
}
