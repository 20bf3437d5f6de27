/*
 * Extends BaseRoad with a start point and an end point. From two successive locations it reports
 * which end of the road the movement approaches and how far it is from that end.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import road.model.RoadMetric;
import app.config.contract.AppUtils;

public class RoadBE extends BaseRoad {
    public LatLng startPoint;
    public LatLng endPoint;

    public void setStartPoint(LatLng locationModel) {
        this.startPoint = locationModel;
    }

    public void setEndPoint(LatLng locationModel) {
        this.endPoint = locationModel;
    }

    // Movements of less than 10 m towards or away from either end give no result
    public RoadMetric resolveApproach(Location location, Location location2) {
        // location is the earlier fix and location2 the later one, since an end counts as
        // approached when its distance shrinks; a null start point returns null before any
        // distance is computed.
        LatLng latLng = this.startPoint;
        if (latLng == null) {
            return null;
        }
        float startDistance = location.distanceTo(AppUtils.Helpers.toLocation(latLng));
        float startDistance2 = location2.distanceTo(AppUtils.Helpers.toLocation(this.startPoint));
        if ((startDistance2 > startDistance ? startDistance2 - startDistance : startDistance - startDistance2) < 10.0f) {
            return null;
        }
        boolean towardsStart = startDistance2 < startDistance;
        float endDistance = location.distanceTo(AppUtils.Helpers.toLocation(this.endPoint));
        float endDistance2 = location2.distanceTo(AppUtils.Helpers.toLocation(this.endPoint));
        if ((endDistance2 > endDistance ? endDistance2 - endDistance : endDistance - endDistance2) < 10.0f) {
            return null;
        }
        boolean towardsEnd = endDistance2 < endDistance;
        // With a start distance of 500 then 480 and an end distance of 300 then 310, only the
        // start is approached, giving the name, 480, the code and true; if both ends get closer,
        // the nearer one is returned with false.
        if (towardsStart && towardsEnd) {
            if (startDistance2 < endDistance2) {
                return new RoadMetric(getName(), startDistance2, getCode(), false);
            }
            return new RoadMetric(getDestination(), endDistance2, getCode(), false);
        }
        if (towardsStart) {
            return new RoadMetric(getName(), startDistance2, getCode(), true);
        }
        if (towardsEnd) {
            return new RoadMetric(getDestination(), endDistance2, getCode(), true);
        }
        return null;
    }
}
