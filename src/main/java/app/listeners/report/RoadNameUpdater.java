package app.listeners.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.report.ReportByLocationActivity;

/**
 * Shows the road name found by the geocoder; without one the field stays hidden.
 */
public final class RoadNameUpdater implements Runnable {
    public final LocationGeocoder geocoder;

    public RoadNameUpdater(LocationGeocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public void run() {
        ReportByLocationActivity activity = this.geocoder.activity;
        TextView roadNameField = (TextView) activity.findViewById(R.id.reportRoadName);
        // findViewById gives null when the current layout has no such field; then there is nothing
        // to update.
        if (roadNameField == null) {
            return;
        }
        String roadName = activity.getRoadName();
        // Null and empty both count as no road name, and both hide the field.
        if (TextUtils.isEmpty(roadName)) {
            roadNameField.setVisibility(View.GONE);
        } else {
            roadNameField.setText(roadName);
            roadNameField.setVisibility(View.VISIBLE);
        }
    }
}
