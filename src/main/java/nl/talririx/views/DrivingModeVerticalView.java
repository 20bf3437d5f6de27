/*
 * Shows the current speed beside the speed limit in a vertical layout, driven by three bus
 * subscriptions that exist only while the view is attached. The max-speed handler writes
 * speedLimit, which the current-speed handler reads to choose a warning colour. The
 * alerted-reports handler writes avgSpeedCheck, which overrides any limit the max-speed handler
 * receives later. All three subscriptions go into one SubscriptionManager and are released
 * together on detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.event.bus.TrafficEventBuses;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import location.LocationBusesKt;
import app.state.HmpState;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;

import rx.android.schedulers.AndroidSchedulers;

public class DrivingModeVerticalView extends LinearLayout {
    public TextView currentSpeedView;
    public TextView maxSpeedView;

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Zero means no known limit, which turns off the over-limit colour.
     */
    public int speedLimit = 0;
    public AvgSpeedCheck avgSpeedCheck;

    public DrivingModeVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, so currentSpeed and maxSpeed are children found
        // just below.
        inflate(getContext(), R.layout.view_driving_mode_vertical, this);
        currentSpeedView = findViewById(R.id.currentSpeed);
        maxSpeedView = findViewById(R.id.maxSpeed);

        // Make sure the view doesn't clip its children or its padding
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Manage the current speed
            subscriptions.subscriptions.add(LocationBusesKt.getBusRealTime2().subscribeOn(
                    (location) -> {
                        // The cast truncates the speed, so 49.9 shows as 49.
                        int speed = (int) AppUtils.Helpers.speedInUserUnits(location);
                        // A dash replaces the number while the direction state is not moving or
                        // the speed is 0.
                        boolean showSpedd = HmpState.hmpDirection.isMoving() && speed > 0;
                        currentSpeedView.setText(showSpedd ? String.valueOf(speed) : "-");
                        // Warning colour only when a limit is known and is exceeded: with limit
                        // 50, a speed of 57 is coloured and 50 is not.
                        currentSpeedView.setTextColor(
                                speedLimit > 0 && speed > speedLimit ?
                                        getResources().getColor(R.color.warning_color) :
                                        getResources().getColor(R.color.primaryTextColorDarkest));
                    },
                    AndroidSchedulers.mainThread()
            ));

            // Manage the average speed check speed
            subscriptions.subscriptions.add(AlertEventBuses.getBusAlertedReports().subscribe((reports) -> {
                        avgSpeedCheck = null; // reset for every update
                        // Only the first average speed check in the list is used; any later ones
                        // are ignored.
                        for (AlertedReport alertedReport : reports) {
                            BaseReport report = alertedReport.report;
                            if (report.isAvgSpeedCheck()) {
                                avgSpeedCheck = report.asAvgSpeedCheck();
                                break;
                            }
                        }
                        // With no check in the list, the max speed text is left as it is until the
                        // next max-speed event.
                        if (avgSpeedCheck != null) {
                            maxSpeedView.setText(String.valueOf(avgSpeedCheck.getMaxSpeed()));
                        }
                    }
            ));

            subscriptions.subscriptions.add(TrafficEventBuses.getBusMaxSpeed().subscribeOn((speed) -> {
                        // Negative limits become 0: -1 turns into 0, which clears the text, hides
                        // the view and turns off the warning colour.
                        speed = speed < 0 ? 0 : speed;

                        // avg speed check has precedence.
                        speed = avgSpeedCheck != null ? avgSpeedCheck.getMaxSpeed() : speed;

                        maxSpeedView.setText(speed > 0 ? String.valueOf(speed) : "");
                        speedLimit = speed;
                        // INVISIBLE keeps the view's layout space, so the layout does not shift
                        // when a limit appears.
                        maxSpeedView.setVisibility(speed > 0 ? VISIBLE : INVISIBLE);
                    },
                    AndroidSchedulers.mainThread()
            ));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases all three subscriptions; onAttachedToWindow adds new ones on the next attach.
        subscriptions.unsubscribeAll();
    }
}
