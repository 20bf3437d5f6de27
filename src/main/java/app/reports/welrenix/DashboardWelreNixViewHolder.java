/*
 * Binds a WelreNix report from a WelreNixItem into a list_item_dashboard_welrenix row: road, the
 * common_speed_cam title, the place as subtitle, the distance, and the icon code as text. Only the
 * speed text changes visibility; the other views are just filled.
 */
package app.reports.welrenix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.welrenix.WelreNixItem;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.RoadView;

public class DashboardWelreNixViewHolder extends ClickableReportHolder {
  public final DistanceTextView distanceText = (DistanceTextView) findChildView(R.id.reportDistanceTextView);
  public final RoadView         roadView     = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText    = (TextView) findChildView(R.id.reportTitle);
  public final TextView subtitleText = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                       speedText       = (TextView) findChildView(R.id.welreNixSpeed);

  public DashboardWelreNixViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_dashboard_welrenix);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Throws ClassCastException for any item that is not a WelreNixItem.
    WelreNixItem welreNixItem = (WelreNixItem) reportItem;
    WelreNix welreNix = welreNixItem.report;

    LocalizedText.applyTo(welreNix, roadView);
    roadView.setText(welreNix.getRoadName());
    titleText.setText(R.string.common_speed_cam);
    // The place is set with no empty check, and bindItem never hides the subtitle, even for an
    // empty place.
    subtitleText.setText(welreNix.getPlace());

    // The item's hidden flag is passed in as the loading state.
    distanceText.setLoading(welreNixItem.hidden);
    distanceText.updateLocation(welreNix.getLocation());

    // An icon code of 0 hides the view and 90 would show "90"; the text is set in both cases.
    speedText.setVisibility(welreNix.getIconCode() != 0 ? View.VISIBLE : View.GONE);
    speedText.setText(String.valueOf(welreNix.getIconCode()));
  }
}
