package app.dialog.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import lu.rtl.newmedia.rtltrafic.R;

import app.permission.PermissionHelper;
import app.report.util.ViewAnimUtils;
import app.map.marker3.MapController;
import app.dialog.sheet.BaseBottomSheetDialog;
import app.report.detail.view.AvgSpeedCheckViewHolder;
import app.report.detail.view.BaseReportViewHolder;
import app.report.detail.view.HotspotViewHolder;
import app.report.detail.view.IncidentViewHolder;
import app.report.detail.view.LbaViewHolder;
import app.report.detail.view.WelreNixViewHolder;
import app.report.detail.view.GalbeZoViewHolder;
import app.report.detail.view.TrafficJamViewHolder;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Lba;

/**
 * A semi modal bottom sheet that shows the details of a [BaseReport]. The report is set with
 * [show] before the sheet is shown; without a report the sheet dismisses itself.
 *
 * @see BaseReport
 */
public final class ReportDetailsSheet extends BaseBottomSheetDialog {

  public void onDestroyView() {
    super.onDestroyView();
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  //region Fields

  public BaseReport report;
  public boolean compact = false;

  public Function1<? super Integer, Unit> onItemSelected;
  public HashMap viewCache;

  //endregion

  //region Set visible

  /**
   * Set the report to show in the sheet.
   *
   * @param sheet            the sheet to set up
   * @param reportForDetails the report to display
   * @param mapController    the map controller
   * @param compact          the close button state passed to the view holder
   * @param defaults         bit mask of the arguments that take their default value
   */
  public static void show(ReportDetailsSheet sheet, BaseReport reportForDetails, MapController mapController, boolean compact, int defaults) {
    // Bit 4 of the defaults mask replaces the given compact value with false; other bits change
    // nothing here.
    if ((defaults & 4) != 0) {
      compact = false;
    }
    // A null report fails at once, so the sheet is never shown with a missing report from this
    // path.
    if (reportForDetails == null) {
      Intrinsics.checkParameterIsNotNull(reportForDetails, "reportForDetails");
      throw null;
    } else {
      sheet.report = reportForDetails;
      sheet.compact = compact;
    }
  }
  //endregion

  //region Composing

  public void setupViews(@NotNull View view) {
    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      throw null;
    } else {
      ViewGroup container = (ViewGroup) view;
      BaseReport report = this.report;

      // Without a report there is nothing to display, so the sheet removes itself.
      if (report == null) {
        this.dismissAllowingStateLoss();
      } else {
        ReportClickListener listener = new ReportClickListener(this, report);
        BaseReportViewHolder reportViewHolder = null;

        // Checks report types in a fixed order and uses the first match. A report type that
        // matches none of them adds no view, and the sheet stays empty.
        if (report.isAvgSpeedCheck()) {
          reportViewHolder = new AvgSpeedCheckViewHolder(container);
          reportViewHolder.bind(report.asAvgSpeedCheck(), listener);
        } else if (report.isPoliceHotspot()) {
          reportViewHolder = new HotspotViewHolder(container);
          reportViewHolder.bind(report.asPoliceHotspot(), listener);
        } else if (report.isIncident()) {
          reportViewHolder = new IncidentViewHolder(container);
          reportViewHolder.bind(report.asIncident(), listener);
        } else if (report.isLbaCoordinateExt()) {
          reportViewHolder = new LbaViewHolder(container);
          reportViewHolder.bind(report.asLbaCoordinateExt(), listener);
        } else if (report.isWelreNix()) {
          reportViewHolder = new WelreNixViewHolder(container);
          reportViewHolder.bind(report.asWelreNix(), listener);
        } else if (report.isGalbeZo()) {
          reportViewHolder = new GalbeZoViewHolder(container);
          reportViewHolder.bind(report.asGalbeZo(), listener);
        } else if (report.isTrafficJam()) {
          reportViewHolder = new TrafficJamViewHolder(container);
          reportViewHolder.bind(report.asTrafficJam(), listener);
        }
        if (reportViewHolder != null) {
          // Compact mode hides the close button; the click listener is still attached when the
          // button exists.
          reportViewHolder.setCloseButtonHidden(compact);
          DismissClickListener dismissClickListener = new DismissClickListener(this, container);
          View close = reportViewHolder.closeButton;
          if (close != null) {
            close.setOnClickListener(dismissClickListener);
          }

          container.addView(reportViewHolder.itemView);
          // Pass the measured height on once the view has been laid out
          View itemView = reportViewHolder.itemView;
          Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
          // Height is read after layout, since before it the measured height would still be zero.
          ViewAnimUtils.runOnGlobalLayout(itemView, new MeasureCallback(reportViewHolder, this, container));
        }

      }
    }
  }

  public int getLayoutResId() {
    return R.layout.bottom_sheet_details;
  }

  /**
   * Leaves the map behind the sheet undimmed.
   */
  public boolean dimsBackground() {
    return false;
  }

  //endregion

  //region Report actions

  public static final void launchReport(ReportDetailsSheet sheet, Context context, BaseReport report) {
    sheet.handleReportAction(context, report);
  }

  /**
   * Open the report's link or share the report, depending on the type.
   *
   * @param context a context instance for branching
   * @param report  the report to handle
   */
  public final void handleReportAction(Context context, BaseReport report) {
    // Lba reports open their link, externally when openExternal is set and in the in-app web view
    // otherwise. All other reports are shared.
    if (report.isLbaCoordinateExt()) {
      Lba lba = report.asLbaCoordinateExt().getParentLba();
      if (lba != null) {
        String address;
        if ((address = lba.getUrl()) != null) {
          if (lba.isOpenExternal()) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(address)));
          } else {
            context.startActivity(WebviewActivity.createIntent(context, address, report.asLbaCoordinateExt(), "voorgrond", false));
          }
        }
      }
    } else {
      // Sharing starts only from an activity of the app's base activity type; any other context
      // does nothing.
      if ((BaseActivity) (!(context instanceof BaseActivity) ? null : context) != null) {
        PermissionHelper.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new ShareConfirmHandler(context, report));
      }
    }
  }

  //endregion
}
