/*
 * Shows a speed advice road alert. onCreateView inflates its own layout and stores the sign and
 * text views. onViewCreated fills the sign, title and warning subtitle from the current report,
 * and onStart listens on the alert bus for updates to the same report. An update changes only the
 * sign's speed, while the title and subtitle keep the texts set at view creation. The distance,
 * speed and received-report callbacks are empty.
 */
package app.ui.cits;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlertEventBuses;
import app.event.bus.NotificationType;
import dravinia.RoadInfoArguments;
import app.report.util.ReportExtensionsKt;
import app.ui.location.SpeedReportFragment;
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;
import nl.talririx.fmcore.views.SpeedAdviceSign;

public class SpeedAdviceFragment extends SpeedReportFragment<CitsSpeedAdvice> {

    public ImageView closeButton;
    public SpeedAdviceSign speedAdviceSign;
    public TextView titleView;
    public TextView subtitleView;

    @NonNull
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDistanceExceeded() {}

    @Override
    public void showSpeed(float speedInMeters) {
    }

    @Override
    public void showDistance(float distanceInMeters) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_cits_speed_advice, container, false);
        // onViewCreated and the bus callback use these fields, so both depend on this method
        // having run first.
        closeButton = view.findViewById(R.id.imgClose);
        speedAdviceSign = view.findViewById(R.id.speedAdviceSign);
        titleView = view.findViewById(R.id.lblTitle);
        subtitleView = view.findViewById(R.id.lblSubtitle);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        addSubscription(AlertEventBuses.getBusNotificationEvent().subscribe(notificationEvent -> {

            // Als we dit object ontvangen en het is geupdated, laten wij het zien
            if (notificationEvent.report.equals(report) &&
                    notificationEvent.notificationType.equals(NotificationType.UPDATED)) {
                report = ReportExtensionsKt.asCitsSpeedAdvice(notificationEvent.report);
                speedAdviceSign.setSpeed(report.getSpeedKph());
            }
        }));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        closeButton.setOnClickListener(clickedView -> notifyRefreshListener());
        // The report is converted once here, and that single converted object supplies the sign's
        // speed in kph and both texts.
        CitsSpeedAdvice citsSpeedAdvice = ReportExtensionsKt.asCitsSpeedAdvice(report);
        speedAdviceSign.setSpeed(citsSpeedAdvice.getSpeedKph());

        titleView.setText(citsSpeedAdvice.getSpeedAdviceText(getContext()));
        subtitleView.setText(citsSpeedAdvice.getBeCarefulMessage(getContext()));
    }

    @NonNull
    @Override
    public Location getCurrentLocation() {
        // Returns a new Location on each call rather than a position from the report.
        return new Location("");
    }

    @Override
    public void onReportReceived(@NonNull RoadInfoArguments arguments) {
        //NOOP
    }
}
