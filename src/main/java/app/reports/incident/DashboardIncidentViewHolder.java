/*
 * Binds an Incident from an IncidentItem into a list_item_dashboard_incident row: road, type label
 * as title, a coloured side icon, road name as subtitle, cause as description, distance, and a
 * confirmations counter. bindItem never changes the visibility of the subtitle or description;
 * only the updates container is toggled.
 */
package app.reports.incident;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.incident.IncidentItem;
import app.config.contract.AppUtils;
import app.navigation.checker.DimensionUtils;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.RoadView;

public class DashboardIncidentViewHolder extends ClickableReportHolder {
  public final DistanceTextView distanceText = (DistanceTextView) findChildView(R.id.reportDistanceTextView);
  public final RoadView         roadView     = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText    = (TextView) findChildView(R.id.reportTitle);
  public final CircleBackgroundImageView sideIconView = (CircleBackgroundImageView) findChildView(R.id.sideIconView);
  public final TextView subtitleText = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                  descriptionText = (TextView) findChildView(R.id.reportDescription);
  public final View updatesContainer = findChildView(R.id.updatesContainer);
  public final TextView                  updatesText     = (TextView) findChildView(R.id.updates);

  public DashboardIncidentViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_dashboard_incident);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Any item that is not an IncidentItem throws ClassCastException.
    IncidentItem incidentItem = (IncidentItem) reportItem;
    Incident incident = incidentItem.report;

    LocalizedText.applyTo(incident, roadView);
    // The road view gets getRoad while the subtitle gets getRoadName, which are two separate
    // getters.
    roadView.setText(incident.getRoad());

    titleText.setText(incident.getType().getLabel(getContext()));
    // getColorRes returns a colour resource id, which is resolved to a colour value before it
    // reaches the view.
    sideIconView.setBackgroundColor(getContext().getResources().getColor(incident.getColorRes()));
    // The small icon is scaled to DimensionUtils.toPx(16) for both width and height, giving a
    // square drawable.
    sideIconView.setImageDrawable(AppUtils.Helpers.getScaledDrawable(getContext(), incident.getSmallIconRes(), DimensionUtils.toPx(16), DimensionUtils.toPx(16)));

    subtitleText.setText(incident.getRoadName());
    descriptionText.setText(incident.getCause(getContext(), false));

    distanceText.setLoading(incidentItem.hidden);
    distanceText.updateLocation(incident.getLocation());

    // The counter shows only for an expired incident, so 4 confirmations show "4"; an incident
    // that is not expired hides the container.
    if (incident.isExpired()) {
      updatesContainer.setVisibility(View.VISIBLE);
      updatesText.setText(String.valueOf(incident.getConfirmations()));
    } else {
      updatesContainer.setVisibility(View.GONE);
    }
  }
}
