/*
 * Report-list row for a traffic jam variant. It shows the road sign and road name, the queue count
 * as the delay title, the jam name as a subtitle when present, the length with an optional
 * description, and a trend icon. Unlike the dashboard row it has no location subscriptions, so
 * everything is set once per bind.
 */
package app.trafficjam.dashboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LocalizedText;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.trafficjam.TrafficJamVariantItem;

import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.RoadView;

public class TrafficJamReportHolder extends ClickableReportHolder {

    public final RoadView roadView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView statusImage;
    public final TextView statusText;

    public TrafficJamReportHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_reports_trafficjam);
        roadView = (RoadView) findChildView(R.id.roadView);
        titleText = (TextView) findChildView(R.id.reportTitle);
        subtitleText = (TextView) findChildView(R.id.reportSubtitle);
        statusImage = (ImageView) findChildView(R.id.statusImage);
        statusText = (TextView) findChildView(R.id.statusText);
    }

    @Override public void bindItem(ReportItem item, boolean updateDistance) {
        TrafficJamVariantItem data = (TrafficJamVariantItem) item;
        TrafficJam trafficJam = data.report;
        LocalizedText.setTrafficSign(trafficJam, roadView);
        roadView.setText(trafficJam.getRoadName());
        // Passes the title and status icon ids to the road view as anchors on every bind.
        roadView.setAnchorIds(R.id.reportTitle, R.id.statusImage);
        titleText.setText(formatString(R.string.common_delay_min, String.valueOf(trafficJam.getQueueCount())));
        // GONE removes the subtitle's space when the name is empty or null; it is made visible
        // again for the next item that has a name, since rows are reused.
        if (!TextUtils.isEmpty(trafficJam.getName())) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(trafficJam.getName());
        } else {
            subtitleText.setVisibility(View.GONE);
        }
        // One decimal in the default locale, so 2.96 km formats as "3.0".
        final String level = formatString(R.string.common_length_km, String.format(java.util.Locale.getDefault(), "%.1f", trafficJam.getLengthKm()));
        final String subtitle;
        if (!TextUtils.isEmpty(trafficJam.getDescription())) {
            subtitle = LocalizedText.joinedBuilder(level, " ")
                    .append(trafficJam.getDescription())
                    .toString();
        } else {
            subtitle = level;
        }
        statusText.setText(subtitle);
        // Other trend values leave the previous icon in place.
        switch (trafficJam.getTrend()) {
            case ASCENDING:
                statusImage.setImageResource(R.drawable.list_icon_traffic_up);
                break;
            case SAME:
                statusImage.setImageResource(R.drawable.list_icon_traffic);
                break;
            case DESCENDING:
                statusImage.setImageResource(R.drawable.list_icon_traffic_down);
                break;
        }
    }
}
