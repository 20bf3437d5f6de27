/*
 * Rebuilds the map's alert icon column each time a collection of alerted reports is emitted. It
 * stops the timers of the icons already shown and clears the container. It then adds one icon for
 * each report whose isActive() is false, choosing the icon getter by report type, so each emission
 * fully replaces what the last one added.
 */
package app.alert.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.event.bus.AlertedReport;
import app.report.util.ReportExtensionsKt;
import app.config.contract.AppUtils;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collection;

public final class ActiveAlertsUpdater<T> implements Action1<Collection<AlertedReport>> {
    public final MapActivateAlertContainerView containerView;

    public ActiveAlertsUpdater(MapActivateAlertContainerView containerView) {
        this.containerView = containerView;
    }

    @Override
    public void call(Collection<AlertedReport> it) {
        // Timers are stopped before removeAllViews so no icon keeps counting after it leaves the
        // container; children that are not MapActivateAlertView are skipped.
        int count = this.containerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.containerView.getChildAt(i);
            if (!(child instanceof MapActivateAlertView)) {
                child = null;
            }
            MapActivateAlertView alertView = (MapActivateAlertView) child;
            if (alertView != null) {
                alertView.stopTimer();
            }
        }
        this.containerView.removeAllViews();
        // An empty collection, or one where every report is active, leaves the container empty.
        ArrayList<AlertedReport> inactiveAlerts = new ArrayList<>();
        for (AlertedReport element : it) {
            if (!element.isActive()) {
                inactiveAlerts.add(element);
            }
        }
        for (AlertedReport alert : inactiveAlerts) {
            // Each icon is a square of getIconSizePx() on both sides, with a 16 dp bottom margin
            // converted to pixels for the current density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.containerView.getIconSizePx(), this.containerView.getIconSizePx());
            params.setMargins(0, 0, 0, AppUtils.Helpers.dpToPx(this.containerView.getContext(), 16));
            MapActivateAlertView alertView;
            // The first matching test wins, so a report that is both an average speed check and a
            // traffic jam gets only the speed check icon; a report matching none of the four tests
            // gets no icon.
            if (alert.report.isAvgSpeedCheck()) {
                alertView = this.containerView.getAvgSpeedCheckView2();
                alertView.setReport(alert.report);
                this.containerView.addView(alertView, params);
            } else if (alert.report.isTrafficJam()) {
                alertView = this.containerView.getTrafficJamView2();
                alertView.setReport(alert.report);
                this.containerView.addView(alertView, params);
            } else if (ReportExtensionsKt.isCitsBridgeClosed(alert.report)) {
                alertView = this.containerView.getBridgeClosedView2();
                alertView.setReport(alert.report);
                this.containerView.addView(alertView, params);
            } else if (alert.report instanceof CitsLaneClosed) {
                alertView = this.containerView.getLaneClosedView2();
                alertView.setReport(alert.report);
                this.containerView.addView(alertView, params);
            }
        }
        this.containerView.requestLayout();
    }
}
