package dalnelia;

import android.location.Location;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.service.roadinfo.model.Hmp;

/**
 * Wraps an Hmp together with a Location and caches
 * the distance and the angle difference between them.
 */
public class DalneLia {
    public final Hmp hmp;
    public final Location location;
    public Float distance;
    public Integer angle;

    public DalneLia(Hmp hmp, Location loc) {
        this.hmp = hmp;
        this.location = loc;
    }

    /**
     * Calculates the smallest angle difference between the location's bearing
     * and the hmp's grid X and grid Y values.
     *
     * A grid value that is null counts as 360 degrees.
     *
     * @return the smallest angle difference, 360 when both grid values are null.
     */
    public int getAngleDifference() {
        // The angle is computed once and cached; later bearing changes on the same Location are
        // not picked up.
        if (angle == null) {
            int directionCrs;
            // 360 is a sentinel larger than any real difference, so a null grid value never wins
            // the comparison below.
            float angleGridX = 360;
            float angleGridY = 360;

            if (hmp.getGridX() != null)
                angleGridX = (int) AppUtils.Helpers.angleDifference(hmp.getGridX(), location.getBearing());
            if (hmp.getGridY() != null)
                angleGridY = (int) AppUtils.Helpers.angleDifference(hmp.getGridY(), location.getBearing());

            // Ties go to the grid Y value; the result is the same number either way.
            if (angleGridX < angleGridY) {
                directionCrs = (int) angleGridX;
            } else {
                directionCrs = (int) angleGridY;
            }
            angle = directionCrs;

        }

        return angle;
    }

    /**
     * Calculates the distance in meters between the user and the hmp gps position.
     * @return a distance value in unit meters.
     */
    public float getDistance() {
        // Cached on first call, like the angle, so the distance reflects the location at that
        // moment.
        if (distance == null)
            distance = location.distanceTo(hmp.getLocation());

        return distance;
    }
}
