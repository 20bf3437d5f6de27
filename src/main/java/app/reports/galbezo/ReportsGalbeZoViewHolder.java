/*
 * Binds a GalbeZo report from a GalbeZoVariantItem into a list_item_reports_galbezo row. It fills
 * the same title, road, HmpView, subtitle, description and update views as the dashboard holder,
 * but has no distance view. The road view is also given the title and HmpView ids as anchors. Each
 * optional view is set to VISIBLE or GONE on every call, so a rebound holder keeps nothing from
 * its previous item.
 */
package app.reports.galbezo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.galbezo.GalbeZoVariantItem;

import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.views.HmpView;
import nl.talririx.views.RoadView;

public class ReportsGalbeZoViewHolder extends ClickableReportHolder {
  /**
   * Looked up in field initializers, which run only after the superclass constructor has inflated
   * the layout.
   */
  public final RoadView         roadView     = (RoadView) findChildView(R.id.roadView);
  public final TextView titleText = (TextView) findChildView(R.id.reportTitle);
  public final HmpView          hmpView      = (HmpView) findChildView(R.id.hmpView);
  public final TextView subtitleText = (TextView) findChildView(R.id.reportSubtitle);
  public final TextView                descriptionText = (TextView) findChildView(R.id.reportDescription);
  public final View updatesContainer = findChildView(R.id.updatesContainer);
  public final TextView                updatesText     = (TextView) findChildView(R.id.updates);

  public ReportsGalbeZoViewHolder(ViewGroup parent) {
    super(parent, R.layout.list_item_reports_galbezo);
  }

  @Override
  public void bindItem(ReportItem reportItem, boolean pmrMode) {
    // Throws ClassCastException for any item that is not a GalbeZoVariantItem.
    GalbeZoVariantItem galbeZoItem = (GalbeZoVariantItem) reportItem;
    GalbeZo galbeZo = galbeZoItem.report;

    titleText.setText(galbeZo.getCategory().getText(itemView.getContext()));

    LocalizedText.applyTo(galbeZo, roadView);
    roadView.setText(galbeZo.getRoadName());

    // The anchors are set on every bind, even when the HmpView ends up GONE.
    roadView.setAnchorIds(R.id.reportTitle, R.id.hmpView);

    if (galbeZo.isGalbeZoHmp() && galbeZo.asGalbeZoHmp().getHmpSpeed() != null) {
      hmpView.setVisibility(View.VISIBLE);
      hmpView.setText(String.valueOf(galbeZo.asGalbeZoHmp().getHmpSpeed()));
    } else {
      hmpView.setVisibility(View.GONE);
    }

    // Location is the subtitle if present; otherwise the comment takes its place
    String subtitle = null;
    String description = null;

    // A place fills the subtitle and moves any comment into the description; with no place, the
    // comment becomes the subtitle and the description stays hidden.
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

    // Null or zero hides the container; a count of 2 shows "2".
    if (galbeZo.getUpdateCount() != null && galbeZo.getUpdateCount() > 0) {
      updatesContainer.setVisibility(View.VISIBLE);
      updatesText.setText(String.valueOf(galbeZo.getUpdateCount()));
    } else {
      updatesContainer.setVisibility(View.GONE);
    }
  }
}
