/*
 * Binds a GalbeZo report from a GalbeZoItem into a dashboard row inflated from
 * list_item_dashboard_galbezo. The superclass constructor inflates the layout, the field
 * initializers look up the child views, and bindItem fills them in turn: title, road, HmpView,
 * subtitle and description, update count, then distance. Each optional view is set to VISIBLE or
 * GONE on every call, so binding another item never keeps the previous item's visibility.
 */
package app.reports.galbezo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.galbezo.GalbeZoItem;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.HmpView;
import nl.talririx.views.RoadView;

public class DashboardGalbeZoViewHolder extends ClickableReportHolder {
  /**
   * Field initializers run only after the superclass constructor returns, so these lookups see the
   * inflated layout.
   */
  public final RoadView roadView = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText    = (TextView) findChildView(R.id.reportTitle);
  public final HmpView  hmpView      = (HmpView) findChildView(R.id.hmpView);
  public final TextView subtitleText = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                descriptionText = (TextView) findChildView(R.id.reportDescription);
  public final View updatesContainer = findChildView(R.id.updatesContainer);
  public final TextView                updatesText     = (TextView) findChildView(R.id.updates);

  public final DistanceTextView distanceText = (DistanceTextView) findChildView(R.id.reportDistanceTextView);

  public DashboardGalbeZoViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_dashboard_galbezo);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Any other ReportItem subtype throws ClassCastException here.
    GalbeZoItem galbeZoItem = (GalbeZoItem) reportItem;
    GalbeZo galbeZo = galbeZoItem.report;


    titleText.setText(galbeZo.getCategory().getText(itemView.getContext()));

    LocalizedText.applyTo(galbeZo, roadView);
    roadView.setText(galbeZo.getRoadName());

    // Both checks are needed: a report that is not the HMP kind is never asked for its speed, and
    // a null speed hides the view instead of showing the text "null".
    if (galbeZo.isGalbeZoHmp() && galbeZo.asGalbeZoHmp().getHmpSpeed() != null) {
      hmpView.setVisibility(View.VISIBLE);
      hmpView.setText(String.valueOf(galbeZo.asGalbeZoHmp().getHmpSpeed()));
    } else {
      hmpView.setVisibility(View.GONE);
    }

    // Location is the subtitle if present; otherwise the comment takes its place
    String subtitle = null;
    String description;


    description = null;
    // Example: place "A" and comment "B" give subtitle A and description B; an empty place with
    // comment B moves B into the subtitle and leaves the description null; both empty hide both
    // views.
    if (!TextUtils.isEmpty(galbeZo.getPlace())) {
      subtitle = galbeZo.getPlace();

      if (!TextUtils.isEmpty(galbeZo.getComment())) {
        description = galbeZo.getComment();
      }
    } else if (!TextUtils.isEmpty(galbeZo.getComment())) {
      subtitle = galbeZo.getComment();
    }

    if (!TextUtils.isEmpty(subtitle)) {
      subtitleText.setVisibility(View.VISIBLE);
      subtitleText.setText(subtitle);
    } else {
      subtitleText.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(description)) {
      descriptionText.setVisibility(View.VISIBLE);
      descriptionText.setText(description);
    } else {
      descriptionText.setVisibility(View.GONE);
    }

    Integer updateCount = galbeZo.getUpdateCount();
    // A null or zero count hides the container; a count of 3 shows "3".
    if (updateCount != null && updateCount > 0) {
      updatesContainer.setVisibility(View.VISIBLE);
      updatesText.setText(String.valueOf(updateCount));
    } else {
      updatesContainer.setVisibility(View.GONE);
    }

    // The item's hidden flag sets the loading state before the location is passed on.
    distanceText.setLoading(galbeZoItem.hidden);
    distanceText.updateLocation(galbeZo.getLocation());
  }
}
