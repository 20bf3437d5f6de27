/*
 * Binds a PoliceHotspot from a PoliceHotspotItem into a list_item_dashboard_hotspot row: a dashed
 * road view, a fixed hotspot title, the city as description, the distance and a formatted report
 * count. The subtitle view is hidden on every bind.
 */
package app.reports.hotspot;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.hotspot.PoliceHotspotItem;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.RoadView;

public class HotspotViewHolder extends ClickableReportHolder {
  public final DistanceTextView distanceText = (DistanceTextView) findChildView(R.id.reportDistanceTextView);
  public final RoadView         roadView     = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText = (TextView) findChildView(R.id.reportTitle);
  public final TextView subtitleText    = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                       descriptionText = (TextView) findChildView(R.id.reportDescription);
  public final TextView                       countText       = (TextView) findChildView(R.id.reportCount);

  public HotspotViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_dashboard_hotspot);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Throws ClassCastException for any other item type.
    PoliceHotspotItem policeHotspotItem = (PoliceHotspotItem) reportItem;
    PoliceHotspot hotspot = policeHotspotItem.report;

    // Set on every bind, so the dashed style does not depend on the holder's earlier state.
    roadView.setDashed(true);

    LocalizedText.applyTo(hotspot, roadView);
    roadView.setText(hotspot.getRoadName());
    titleText.setText(R.string.common_hotspot);

    subtitleText.setVisibility(View.GONE);

    // A null or empty city hides the description view.
    if (!TextUtils.isEmpty(hotspot.getCity())) {
      descriptionText.setVisibility(View.VISIBLE);
      descriptionText.setText(hotspot.getCity());
    } else {
      descriptionText.setVisibility(View.GONE);
    }

    // The item's hidden flag is passed in as the distance view's loading state.
    distanceText.setLoading(policeHotspotItem.hidden);
    distanceText.updateLocation(hotspot.getLocation());

    // A null or zero count hides the view; a count of 5 shows it, and the next line formats 5 into
    // hotspot_count_description.
    countText.setVisibility(hotspot.getReportCount() != null && hotspot.getReportCount() != 0 ? View.VISIBLE : View.GONE);
    countText.setText(this.formatString(R.string.hotspot_count_description, hotspot.getReportCount()));
  }
}
