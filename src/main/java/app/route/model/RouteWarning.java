/*
 * Route warnings, each paired with a drawable resource id for its icon.
 */
package app.route.model;

import lu.rtl.newmedia.rtltrafic.R;

public enum RouteWarning {
    SPEED_LIMIT(-1),
    LANE_OPEN(R.drawable.ic_lane_open),
    DRIVE_TO_LEFT_LANE(R.drawable.ic_lane_closing_left),
    DRIVE_TO_RIGHT_LANE(R.drawable.ic_lane_closing_right),
    LANE_CLOSED(R.drawable.ic_lane_closed),
    RESTRICTION_END(R.drawable.ic_end),
    DANGER(R.drawable.ic_danger),
    NOT_ACTIVE(-1);

    /**
     * The constructor overwrites this default, so each entry keeps its own argument. SPEED_LIMIT
     * and NOT_ACTIVE hold -1.
     */
    public int iconResId = -1;

    RouteWarning(int resId) {
        this.iconResId = resId;
    }
}
