/*
 * Dashboard row for a traffic jam that keeps its delay title and progress bar live while it is on
 * screen, while bindItem fills the static parts from the TrafficJam report. Attaching the row to a
 * window subscribes to a location bus on the computation scheduler and to a route update bus. On
 * each location, while currentReport is set, a progress result is computed against the current
 * route, and the views are then updated from a Runnable posted to the row view. Detaching calls
 * unsubscribeAll on the same container that attaching added to, so the subscriptions live only
 * while the row is attached.
 */
package app.trafficjam.dashboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import route.RouteProgress2;
import app.report.util.TrajectoryReportKt;
import app.event.bus.RouteEventBuses;
import app.event.bus.RouteEvent;
import location.LocationBusesKt;
import app.navigation.checker.NavigationPreferences;
import app.core.AppUtilsKt;
import app.factory.ContextWindowView;
import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.RoadView;
import nl.talririx.views.SimpleProgressBar;

import app.list.item.report.ReportItem;
import app.list.item.report.trafficjam.TrafficJamItem;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class TrafficJamDashboardHolder extends ClickableReportHolder implements View.OnAttachStateChangeListener {

    public final RoadView roadView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView statusImage;
    public final TextView statusText;
    public final DistanceTextView distanceText;
    public final SimpleProgressBar progressBar;

    public TrafficJamDashboardHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_dashboard_trafficjam);
        roadView = (RoadView) findChildView(R.id.roadView);
        titleText = (TextView) findChildView(R.id.reportTitle);
        subtitleText = (TextView) findChildView(R.id.reportSubtitle);
        statusImage = (ImageView) findChildView(R.id.statusImage);
        statusText = (TextView) findChildView(R.id.statusText);
        distanceText = (DistanceTextView) findChildView(R.id.reportDistanceTextView);
        progressBar = (SimpleProgressBar) findChildView(R.id.trafficJamProgress);


        // Registering the holder as its own attach listener makes attach and detach drive the
        // subscriptions below.
        itemView.addOnAttachStateChangeListener(this);
    }

    public void updateView(RouteEvent event) {
        int routeState = event.routeState;
    }

    @Override public void onViewAttachedToWindow(View view) {

        // Runs on the computation scheduler, so the route lookup and progress calculation stay off
        // the main thread, and every view change has to go through itemView.post.
        Subscription locationSubscription = LocationBusesKt.getBus25M2().subscribeOn(location -> {

            if (currentReport!=null) {

                ContextWindowView window = ContextWindowView.companion.getInstance(itemView.getContext());

                // The current route is read again on every location update, so a route change is
                // picked up on the next fix.
                RouteProgress2 progress = window.currentRoute();

                BaseTrajectReport.ProgressResult result = TrajectoryReportKt
                        .buildTrajectoryReport(currentReport.asTrafficJam(), location, progress);

                // Update the progress bar and the delay title on the UI thread
                itemView.post(() -> {
                    // The live progress view is used only when a progress result exists and the
                    // file reports preference is on; otherwise the static delay text in the else
                    // branch is shown.
                    if(result.hasResult && NavigationPreferences.fileReportsEnabled.isEnabled(getContext())) {

                        progressBar.setVisibility(View.VISIBLE);

                        if (result.hasRouteResult) {
                            progressBar.setProgress(result.currentProgressForRoute, result.maxProgressForRoute);

                            // Both values are truncated to whole minutes before they are compared.
                            // For example, 4.7 route minutes and 9.2 total become 4 and 9, which
                            // differ and select the two-number string; 6.3 and 6.8 both become 6
                            // and use the single-number string.
                            float remainingMinutesInt = (int) result.remainingProgressMinutesForRoute;
                            float remainingMinutesInt2 = (int) result.remainingProgressMinutes;

                            // Less than a whole minute left truncates to 0 and shows the
                            // end-of-delay text.
                            if(remainingMinutesInt == 0) {
                                titleText.setText(itemView.getContext().getString(R.string.end_of_delay));
                            }
                            else if(remainingMinutesInt != remainingMinutesInt2) {
                                titleText.setText(formatString(R.string.another_x_min_route, (int) remainingMinutesInt, (int)remainingMinutesInt2));
                            }
                            else{

                                titleText.setText(itemView.getContext().getString(R.string.another_x_min_no_route, (int) remainingMinutesInt2));
                            }

                        }
                        else {
                            // Without a route result, the overall progress and total minutes are
                            // used instead.
                            progressBar.setProgress(result.currentProgress, result.maxProgress);

                            float remainingMinutesInt = (int) result.remainingProgressMinutes;

                            if(remainingMinutesInt == 0) {
                                titleText.setText(itemView.getContext().getString(R.string.end_of_delay));
                            }
                            else{

                                titleText.setText(itemView.getContext().getString(R.string.another_x_min_no_route, (int) remainingMinutesInt));
                            }
                        }

                        // Marks the distance view as refresh-pending while live progress is shown;
                        // the fallback branch clears it.
                        distanceText.setRefreshPending(true);
                    }
                    else {

                        progressBar.setVisibility(View.GONE);
                        distanceText.setRefreshPending(false);

                        // Example: a computed delay of 12 against a queue count of 15 shows both
                        // numbers; when they match, only the queue count is shown.
                        Integer actualQueue = AppUtilsKt.calculateDelay(currentReport.asTrafficJam(), getContext());

                        if(!actualQueue.equals(currentReport.asTrafficJam().getQueueCount())) {
                            titleText.setText(formatString(
                                    R.string.common_minutes_delay_route,
                                    String.valueOf(actualQueue),
                                    String.valueOf(currentReport.asTrafficJam().getQueueCount())
                            ));
                        }
                        else {
                            titleText.setText(formatString(R.string.common_minutes_delay, String.valueOf(currentReport.asTrafficJam().getQueueCount())));
                        }
                    }
                });
            }
        }, Schedulers.computation());
        // The subscriptions are kept in the holder's container so that detaching can cancel them
        // together.
        subscriptions.subscriptions.add(locationSubscription);

        Subscription routeSubscription = RouteEventBuses.getBusUpdated2().subscribe(this::updateView);
        subscriptions.subscriptions.add(routeSubscription);
    }

    @Override public void onViewDetachedFromWindow(View view) {
        subscriptions.unsubscribeAll();
    }

    @Override public void bindItem(ReportItem item, boolean pending) {
        TrafficJamItem data = (TrafficJamItem) item;
        TrafficJam trafficJam = (TrafficJam) data.report;

        // When pending, the title is set here from the computed delay; otherwise the title is left
        // to the location updates.
        if(pending) {
            titleText.setText(formatString(R.string.x_minutes_delay, String.valueOf(AppUtilsKt.calculateDelay(trafficJam, getContext()))));
            distanceText.setRefreshPending(false);
        }
        subtitleText.setText(trafficJam.getName());
        LocalizedText.setTrafficSign(trafficJam, roadView);
        roadView.setText(trafficJam.getRoadName());
        // Length is formatted with one decimal in the default locale, so 4.06 km becomes "4.1", or
        // "4,1" where the comma is the decimal separator; the description, when present, is
        // appended to it through joinedBuilder.
        final String level = formatString(R.string.common_length_km, String.format(java.util.Locale.getDefault(), "%.1f", trafficJam.getLengthKm()));
        final String subtitle;
        if (!TextUtils.isEmpty(trafficJam.getDescription())) {
            subtitle = LocalizedText.joinedBuilder(level, " ")
                    .append(trafficJam.getDescription())
                    .toString();
        } else {
            subtitle = level;
        }
        statusText.setText(subtitle);
        // A trend outside these three cases leaves the icon from the previous bind in place.
        switch (trafficJam.getTrend()) {
            case ASCENDING:
                statusImage.setImageResource(R.drawable.list_icon_traffic_up);
                break;
            case SAME:
                statusImage.setImageResource(R.drawable.list_icon_traffic);
                break;
            case DESCENDING:
                statusImage.setImageResource(R.drawable.list_icon_traffic_down);
                break;
        }

        // The distance view gets the item's hidden flag as its loading state and is given the
        // report location.
        distanceText.setLoading(data.hidden);
        distanceText.updateLocation(trafficJam.getLocation());
    }
}
