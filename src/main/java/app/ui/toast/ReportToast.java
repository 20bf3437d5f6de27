/*
 * Builds a long-duration toast whose icon, title and subtitle views are filled from a report. Type
 * checks run in a fixed order and the first match wins. Each branch first calls bindReport, which
 * sets the icon, the category label as title and the description as subtitle. It then overwrites
 * title or subtitle with type-specific text. That order matters: calling bindReport afterwards
 * would erase the specific text.
 */
package app.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppUtilsKt;
import app.misc.AppState;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.TalririxApplication;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.CircleBackgroundImageView;

/**
 * A toast that shows a report the way its notification does.
 */
public class ReportToast extends Toast {
  public CircleBackgroundImageView iconView;
  public TextView titleView;
  public TextView subtitleView;

  public ReportToast(Context context, BaseReport report) {
    super(context);

    LayoutInflater inflater = LayoutInflater.from(context);
    View toast = inflater.inflate(R.layout.view_notification_toast, null);

    // The minimum width is 80% of the screen, and alpha is 0.8 while the application is active.
    toast.setMinimumWidth((int) (AppState.getScreenWidth(context) * 0.8F));
    toast.setAlpha(TalririxApplication.Companion.isActive() ? 0.8F : 1);

    CircleBackgroundImageView iconView = toast.findViewById(R.id.reportIcon);
    this.iconView = iconView;

    TextView titleView = toast.findViewById(R.id.reportTitle);
    this.titleView = titleView;

    TextView subtitleView = toast.findViewById(R.id.reportSubtitle);
    this.subtitleView = subtitleView;

    setView(toast);

    if (report.isLbaCoordinateExt()) {
      LbaCoordinateExt ext = report.asLbaCoordinateExt();
      bindReport(context, ext, false);

      // With no parent, the title keeps the category label set by bindReport.
      if (ext.getParentLba() != null) {
        titleView.setText(ext.getParentLba().getTitle());
      }

      // The subtitle becomes the coordinate's own title instead of the description.
      String subtitle = ext.asLbaCoordinateExt().getTitle();
      subtitleView.setText(subtitle);

    } else if(report.isGalbeZo()) {
      BaseReport r = report.asGalbeZo();
      bindReport(context, r, true);

      // Only the hmp variant gets a speed title; others keep the category label.
      if(r.isGalbeZoHmp()){
        titleView.setText(context.getString(R.string.speed_trap_at, String.valueOf(r.asGalbeZoHmp().getHmpSpeed())));
      }

      String subtitle = r.asGalbeZo().getTitle(context);
      subtitleView.setText(subtitle);

    } else if(report.isTrafficJam()) {
      TrafficJam trafficJam = report.asTrafficJam();
      bindReport(context, trafficJam, true);

      Integer realLength = AppUtilsKt.calculateDelay(trafficJam, context);
      // When the computed delay differs from the queue count, both are shown; for example, 12 and
      // 8 use the route string with both numbers.
      boolean matches = realLength.equals(trafficJam.getQueueCount());

      if(!matches){
        titleView.setText(context.getString(R.string.common_minutes_delay_route, String.valueOf(realLength), String.valueOf(trafficJam.getQueueCount())));
      } else {
        titleView.setText(context.getString(R.string.common_minutes_delay, String.valueOf(realLength)));
      }

      String subtitle = trafficJam.getName();
      subtitleView.setText(subtitle);

    } else if (report.isAvgSpeedCheck()) {
      AvgSpeedCheck avgSpeedCheck = report.asAvgSpeedCheck();
      bindReport(context, avgSpeedCheck, true);

      // The subtitle becomes the speed-unit label, a space and the maximum speed, replacing the
      // description.
      subtitleView.setText(context.getString(R.string.common_kmu) + " " + String.valueOf(avgSpeedCheck.getMaxSpeed()));

    } else if (report.isPoliceHotspot()) {
      // Police hotspots differ from the fallback only by drawing the icon on the report's colour.
      bindReport(context, report, true);

    } else {
      bindReport(context, report, false);
    }

    setDuration(Toast.LENGTH_LONG);
  }

  /**
   * Prefers the report's marker drawable on a transparent background. Without one, it shows the
   * icon resource on the report's colour, or on colour 0, which is transparent, when fetchColor is
   * false.
   */
  public final void bindReport(Context context, BaseReport report, boolean fetchColor) {
    Drawable markerIcon = report.getMarkerIcon(context);

    boolean bindIconSet = false;

    if (markerIcon != null) {
      bindIconSet = true;
      iconView.setImageDrawable(markerIcon);
      iconView.setBackgroundColor(Color.TRANSPARENT);
    }

    if (!bindIconSet) {
      int iconRes = report.getIconRes();
      int colorRes = fetchColor ? context.getResources().getColor(report.getColorRes()) : 0;

      iconView.setImageResource(iconRes);
      iconView.setBackgroundColor(colorRes);
    }

    // These become the defaults that callers may overwrite afterwards.
    titleView.setText(report.getCategory().getLabel(context));
    subtitleView.setText(report.getDescription(context));
  }
}
