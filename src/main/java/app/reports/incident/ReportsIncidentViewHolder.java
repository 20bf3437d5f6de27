/*
 * Binds an Incident from an IncidentVariantItem into a list_item_reports_incident row. It uses the
 * same road, title, side icon, subtitle, description and confirmations views as the dashboard
 * holder, but has no distance view. After the texts are set, the road view is anchored to the
 * title and side icon ids.
 */
package app.reports.incident;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.incident.IncidentVariantItem;
import app.config.contract.AppUtils;
import app.navigation.checker.DimensionUtils;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.RoadView;

public class ReportsIncidentViewHolder extends ClickableReportHolder {
  public final RoadView roadView = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText = (TextView) findChildView(R.id.reportTitle);
  public final CircleBackgroundImageView sideIconView = (CircleBackgroundImageView) findChildView(R.id.sideIconView);
  public final TextView      subtitleText    = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                descriptionText = (TextView) findChildView(R.id.reportDescription);
  public final View       updatesContainer             = findChildView(R.id.updatesContainer);
  public final TextView   updatesText                  = (TextView) findChildView(R.id.updates);

  public ReportsIncidentViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_reports_incident);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Any item that is not an IncidentVariantItem throws ClassCastException.
    IncidentVariantItem incidentItem = (IncidentVariantItem) reportItem;
    Incident incident = incidentItem.report;

    LocalizedText.applyTo(incident, roadView);
    roadView.setText(incident.getRoad());

    titleText.setText(incident.getType().getLabel(getContext()));
    // The colour resource id from getColorRes is resolved through the context's resources before
    // it is applied.
    sideIconView.setBackgroundColor(getContext().getResources().getColor(incident.getColorRes()));
    // Width and height are both DimensionUtils.toPx(16), so the icon stays square.
    sideIconView.setImageDrawable(AppUtils.Helpers.getScaledDrawable(getContext(), incident.getSmallIconRes(),
      DimensionUtils.toPx(16),
      DimensionUtils.toPx(16)));

    subtitleText.setText(incident.getRoadName());
    descriptionText.setText(incident.getCause(getContext(), false));

    roadView.setAnchorIds(R.id.reportTitle, R.id.sideIconView);

    // Only an expired incident shows its confirmation count; otherwise the container is hidden so
    // no earlier item's count remains.
    if (incident.isExpired()) {
      updatesContainer.setVisibility(View.VISIBLE);
      updatesText.setText(String.valueOf(incident.getConfirmations()));
    } else {
      updatesContainer.setVisibility(View.GONE);
    }
  }
}
