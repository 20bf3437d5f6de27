/*
 * Lists the report kinds, each with a string resource id for its display label. A value of -1
 * marks kinds that have no label.
 */
package app.report.types;

import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

public enum ReportType {
    SPEED_TRAP(R.string.common_speed_trap),
    SPEED_BUNKER(R.string.common_speed_bunker),
    TRAFFIC_JAM(R.string.common_traffic_jam),
    AVG_SPEED_CHECK(R.string.common_trajectcontrole),
    SPEED_CAM(R.string.common_speed_cam),
    POLICEHOTSPOT(R.string.common_hotspot),
    LBA(-1),
    BASEREPORT(-1),
    INCIDENT(R.string.common_incident),
    CITS_BRIDE_CLOSED(R.string.cits_bridge_open),
    CITS_SPEED_ADVICE(R.string.cits_advice_speed),
    CITS_WEATHER(R.string.cits_ice_on_the_road),
    CITS_LANE_CLOSED(R.string.report_incident_lane_closed),
    PARKED_LOCATION(-1);
    
    public int labelRes;

    private ReportType(int labelRes) {
        this.labelRes = labelRes;
    }

    public String getLabel(Context context) {
        int labelRes = this.labelRes;
        // Returns an empty string for -1 or a null context, so callers never get null; for
        // example, LBA always yields an empty string.
        return (labelRes == -1 || context == null) ? "" : context.getString(labelRes);
    }

    public String getText(Context context) {
        // Gives exactly the same result as getLabel.
        return getLabel(context);
    }
}
