/*
 * Shows one average-speed check on the dashboard, with a live progress panel while the user is
 * driving through it. While attached to a window it holds two subscriptions. One tracks which
 * alerted report is an average-speed check. The other rebuilds a trajectory result off the main
 * thread for each location and posts the view changes to the item view. The panel is shown only
 * when the alerted check equals the bound report. Detaching drops both subscriptions.
 */
package app.dashboard.traject.avgspeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.dashboard.traject.ClickableReportHolder;
import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.list.item.report.ReportItem;
import app.list.item.report.speedcheck.AvgSpeedCheckItem;
import app.navigation.checker.NavigationPreferences;
import app.report.util.TrajectoryReportKt;
import app.state.AvgSpeedState;
import app.state.HmpState;
import app.util.LocalizedText;
import location.LocationBusesKt;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.RoadView;
import nl.talririx.views.SimpleProgressBar;

public class AvgSpeedCheckViewHolder extends ClickableReportHolder implements View.OnAttachStateChangeListener {
    /**
     * Written from the alerted-reports subscription and read inside the posted UI block. It is
     * null when no alerted report is an average-speed check.
     */
    public AvgSpeedCheck currentCheck = null;
    public final RoadView roadView = (RoadView) findChildView(R.id.roadView);
    public final TextView titleView = (TextView) findChildView(R.id.reportTitle);
    public final TextView subtitleView = (TextView) findChildView(R.id.reportSubtitle);
    public final DistanceTextView distanceView = (DistanceTextView) findChildView(R.id.reportDistanceTextView);
    public final TextView remainingView = (TextView) findChildView(R.id.avgSpeedCheckRemaining);
    public final TextView avgSpeedView = (TextView) findChildView(R.id.avgSpeedCheckAvgSpeed);
    public final View progressContainer = findChildView(R.id.progressContainer);
    public final TextView maxSpeedView = (TextView) findChildView(R.id.maxSpeed);
    public final SimpleProgressBar avgSpeedProgress = (SimpleProgressBar) findChildView(R.id.avgSpeedCheckProgress);

    public AvgSpeedCheckViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_dashboard_avgspeedcheck);
        // Registers itself so that subscriptions start and stop with window attachment rather than
        // with binding.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindItem(ReportItem item, boolean isInitialBinding) {
        AvgSpeedCheckItem avgSpeedCheckItem = (AvgSpeedCheckItem) item;
        AvgSpeedCheck check = (AvgSpeedCheck) avgSpeedCheckItem.report;
        if (isInitialBinding) {
            // The pending-refresh flag is cleared only on first binding. On later bindings the
            // location callback keeps control of it.
            distanceView.setRefreshPending(false);
        }
        titleView.setText(R.string.common_trajectcontrole);
        subtitleView.setText(check.getFormattedLength(itemView.getContext()) + " " + check.getRouteName());
        maxSpeedView.setText(String.valueOf(check.getMaxSpeed()));
        roadView.setText(check.getRoadName());
        LocalizedText.applyTo(check, roadView);
        // A hidden item shows the distance view in its loading state.
        distanceView.setLoading(avgSpeedCheckItem.hidden);
        distanceView.updateLocation(check.getLocation());
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        subscriptions.add(LocationBusesKt.getBus25M2().subscribeOn(location -> {
            // No route is passed, so only the plain current, max and remaining values of the
            // result are used below.
            BaseTrajectReport.ProgressResult report = TrajectoryReportKt.buildTrajectoryReport(currentReport.asAvgSpeedCheck(), location, null);
            // The result is built on the computation scheduler, but the views are only touched
            // inside this post on the item view's thread.
            itemView.post(() -> {
                if (report.hasResult && NavigationPreferences.trajectSignal.isEnabled(getContext())) {
                    AvgSpeedCheck check = currentCheck;
                    // Progress is shown only for the check that is both alerted and bound here.
                    // Any other case falls through to hide the panel.
                    if (check != null && check.equals(currentReport)) {
                        progressContainer.setVisibility(View.VISIBLE);
                        distanceView.setRefreshPending(true);
                        // The average speed comes from shared static state, not from this result.
                        int speed = AvgSpeedState.avgSpeedCount;
                        remainingView.setText(formatString(R.string.common_another_x,
                                new Object[]{AppUtils.Helpers.formatDistance(getContext(), (float) Math.round(report.remainingProgress))}));

                        // A count of zero or less means no average yet. INVISIBLE keeps the view's
                        // space, so the layout does not shift.
                        if (speed > 0) {
                            avgSpeedView.setText(formatString(R.string.x_kmh_avg, new Object[]{String.valueOf(speed)}));
                            // A speed above the check's limit uses the warning colour, for example
                            // 74 against a limit of 70. Otherwise, night mode chooses white over
                            // the normal description colour.
                            avgSpeedView.setTextColor(getContext().getResources().getColor(
                                    speed > currentReport.asAvgSpeedCheck().getMaxSpeed() ? R.color.warning_color
                                            : HmpState.nightModeActive ? android.R.color.white
                                            : R.color.list_item_report_description));
                            avgSpeedView.setVisibility(View.VISIBLE);
                        } else {
                            avgSpeedView.setVisibility(View.INVISIBLE);
                        }
                        avgSpeedProgress.setProgress(report.currentProgress, report.maxProgress);
                        // Returning here skips the hiding steps below, which run for every other
                        // case.
                        return;
                    }
                }
                progressContainer.setVisibility(View.GONE);
                distanceView.setRefreshPending(false);
            });
        }, rx.schedulers.Schedulers.computation()));

        subscriptions.add(AlertEventBuses.getBusAlertedReports().subscribeOn(collection -> {
            // The first average-speed check in the collection wins. If there is none, currentCheck
            // is cleared.
            for (AlertedReport alertedReport : collection) {
                if (alertedReport.report.isAvgSpeedCheck()) {
                    currentCheck = alertedReport.report.asAvgSpeedCheck();
                    return;
                }
            }
            currentCheck = null;
        }, rx.schedulers.Schedulers.computation()));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Both subscriptions are dropped, so no location work or posts happen while the item is
        // off screen. Attaching again re-subscribes.
        subscriptions.unsubscribeAll();
    }
}
