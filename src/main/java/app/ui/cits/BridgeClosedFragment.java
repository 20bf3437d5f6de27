/*
 * Shows a closed-bridge road alert. onCreateView inflates the shared CITS layout and stores its
 * views, onViewCreated wires the close button and sets the fixed icon and title, and onStart
 * subscribes to the alert bus. Whenever a distance is shown or an update for the same report
 * arrives, the report's times are turned into a progress value, its maximum and a subtitle text.
 * The speed, distance-exceeded and received-report callbacks do nothing.
 */
package app.ui.cits;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlertEventBuses;
import app.event.bus.NotificationType;
import dravinia.RoadInfoArguments;
import app.report.util.ReportExtensionsKt;
import app.ui.location.SpeedReportFragment;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;

public class BridgeClosedFragment extends SpeedReportFragment<CitsBridgeClosed> {

    /**
     * These view fields are null until onCreateView assigns them, so every method that uses them
     * depends on the view already existing.
     */
    public ImageView closeButton;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;

    @NonNull
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDistanceExceeded() {
    }

    @Override
    public void showSpeed(float speedInMeters) {
    }

    @Override
    public void showDistance(float distanceInMeters) {

        // Progress is recomputed from the report's times on each call; distanceInMeters itself is
        // not used.
        ReportExtensionsKt.reportBridgeClosedTimes(report, getContext(), (progress, max, text) -> {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
            subtitleView.setText(text);
            return null;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_cits, container, false);
        closeButton = view.findViewById(R.id.imgClose);
        iconView = view.findViewById(R.id.imgIcon);
        titleView = view.findViewById(R.id.lblTitle);
        subtitleView = view.findViewById(R.id.lblSubtitle);
        progressBar = view.findViewById(R.id.progress);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is handed to the base fragment through addSubscription.
        addSubscription(AlertEventBuses.getBusNotificationEvent().subscribe(notificationEvent -> {

            // Alleen een update van deze gesloten brug verwerken
            if (ReportExtensionsKt.isCitsBridgeClosed(notificationEvent.report) &&
                    notificationEvent.report.equals(report) &&
                    notificationEvent.notificationType.equals(NotificationType.UPDATED)) {
                // The stored report is replaced with the updated one, so later showDistance calls
                // use its new times.
                report = ReportExtensionsKt.asCitsBridgeClosed(notificationEvent.report);
                ReportExtensionsKt.reportBridgeClosedTimes(report, getContext(), (progress, max, text) -> {
                    progressBar.setMax(max);
                    progressBar.setProgress(progress);
                    subtitleView.setText(text);
                    return null;
                });
            }
        }));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Tapping close notifies the refresh listener held by the base fragment.
        closeButton.setOnClickListener(clickedView -> notifyRefreshListener());

        //Icon is always the same
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bridge_closed));
        titleView.setText(getString(R.string.cits_bridge_open));
    }

    @NonNull
    @Override
    public Location getCurrentLocation() {
        // Returns a new Location on each call instead of a position taken from the report, unlike
        // WeatherFragment.
        return new Location("");
    }

    @Override
    public void onReportReceived(@NonNull RoadInfoArguments arguments) {
        //NOOP
    }
}
