/*
 * Binds a TrafficJam into its details layout. It sets a title formatted from queue count and road,
 * the name as content, and a summary sized by length. It also shows two minute values rounded up
 * from counts divided by 60.
 */
package app.report.detail.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

/**
 * The RecyclerView ViewHolder used to display a traffic jam.
 */
public class TrafficJamViewHolder extends BaseReportViewHolder {
    public final TextView actualTravelTimeView;
    public final TextView normalTravelTimeView;

    public TrafficJamViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_traffic_jam);
        actualTravelTimeView = itemView.findViewById(R.id.actualTravelTime);
        normalTravelTimeView = itemView.findViewById(R.id.normalTravelTime);
    }

    @Override public void bindReport(BaseReport report) {
        final TrafficJam trafficJam = (TrafficJam) report;
        // The title resource takes the queue count as text, followed by the road.
        titleView.setText(itemView.getResources().getString(R.string.x_min_delay_road, String.valueOf(trafficJam.getQueueCount()), trafficJam.getRoad()));
        contentView.setText(trafficJam.getName());

        // show description ONLY with custom font size for varying length
        String summary = trafficJam.buildSummary(itemView.getContext());
        // The same length thresholds as the incident holder: over 200 chars 12sp, over 125 14sp,
        // over 75 16sp, else 18sp. An empty summary skips the resize and keeps whatever size the
        // view had.
        if (!TextUtils.isEmpty(summary)) {
            int strLen = summary.length();
            int fontSize = 18;
            if (strLen > 200) fontSize = 12; else if (strLen > 125) fontSize = 14; else if (strLen > 75) fontSize = 16;
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        summaryView.setText(summary);

        // intValue drops any fraction, then division by 60 as a double keeps the remainder. For
        // example, 150 gives 2.5.
        double actualTravelTime = trafficJam.getDelaySeconds().intValue() / (double) 60;
        // The value from getJamLength goes through the same division and feeds the normal travel
        // time label.
        double normalTravelTime = trafficJam.getJamLength().intValue() / (double) 60;

        // Math.ceil rounds any partial minute up, so 2.5 shows as 3 min, 61 becomes 2 min, and 0
        // stays 0 min.
        int actualTravelTimeMinutes = (int) Math.ceil(actualTravelTime);
        int normalTravelTimeMinutes = (int) Math.ceil(normalTravelTime);
        // show time labels for difference between normal and actual travel time
        actualTravelTimeView.setText(itemView.getResources().getString(R.string.x_min, String.valueOf(actualTravelTimeMinutes)));
        normalTravelTimeView.setText(itemView.getResources().getString(R.string.x_min, String.valueOf(normalTravelTimeMinutes)));
    }
}
