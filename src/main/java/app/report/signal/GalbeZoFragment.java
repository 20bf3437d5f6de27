/*
 * Shows a single speed-trap report as a card. onCreateView looks up the views, onViewCreated fills
 * the title and road text and wires the close, verify and thanks clicks, and showDistance keeps
 * the distance text current. The parent's report field must be set before onViewCreated and
 * getCurrentLocation run, because both read it without a null check. Answering the verify prompt
 * goes through submitVerification, which rates the report and swaps the prompt for a thanks panel.
 * Three seconds later it updates the alert notification and asks the parent to refresh.
 */
package app.report.signal;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.location.SpeedReportFragment;
import app.alert.notification.AlertNotifier;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.rating.ReportRater;
import app.core.shared.format.distance.DistanceUtils;
import dravinia.RoadInfoArguments;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Fragment that handles speedtraps
 */
public class GalbeZoFragment extends SpeedReportFragment<GalbeZo> {

    /**
     * When true, getCurrentLocation returns null even though the report has a location.
     */
    public boolean hideLocation = false;

    public View closeButton;
    public NightmodeTextView distanceText;
    public TextView roadInfoText, titleText;

    public View verifyContainer, verifyPositiveButton, verifyNegativeButton;
    public View alertContainer, thanksContainer;
    public TextView thanksTitle, thanksMessage;

    @Override
    public Location getCurrentLocation() {
        return hideLocation ? null : report.getLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_speed_trap, container, false);

        closeButton = view.findViewById(R.id.close);
        distanceText = view.findViewById(R.id.distance);
        roadInfoText = view.findViewById(R.id.roadInfo);
        titleText = view.findViewById(android.R.id.title);
        verifyContainer = view.findViewById(R.id.verifyContainer);
        verifyPositiveButton = view.findViewById(R.id.verifyPositiveButton);
        verifyNegativeButton = view.findViewById(R.id.verifyNegativeButton);
        alertContainer = view.findViewById(R.id.alertContainer);
        thanksContainer = view.findViewById(R.id.thanksContainer);

        thanksTitle = view.findViewById(R.id.thanksTitle);
        thanksMessage = view.findViewById(R.id.thanksMessage);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        thanksContainer.removeCallbacks(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        closeButton.setOnClickListener(v -> notifyRefreshListener());

        // Set road info
        roadInfoText.setText(report.getComment());

        // The formatted title needs both a report of the Hmp kind and a non-null speed; in every
        // other case only the plain speed-trap label is shown.
        if (report.isGalbeZoHmp() && report.asGalbeZoHmp().getHmpSpeed() != null) {
            // intValue drops any fraction, so a speed of 72.9 is shown as 72.
            int galbeZoLength = report.asGalbeZoHmp().getHmpSpeed().intValue();
            String titlePart = getString(R.string.common_speed_trap);
            int reportTitle = R.string.speech_speed_trap_nl;
            // The format resource gets the speed-trap label as its first argument and the
            // whole-number speed as its second.
            String title = getString(reportTitle, titlePart, String.valueOf(galbeZoLength));
            titleText.setText(title);
        } else {
            int defaultTitle = R.string.common_speed_trap;
            titleText.setText(defaultTitle);
        }

        // The verify buttons are wired only when the layout contains the verify container, and on
        // this card they are what calls submitVerification.
        if (verifyContainer != null) {
            verifyPositiveButton.setOnClickListener(v -> submitVerification(true));
            verifyNegativeButton.setOnClickListener(v -> submitVerification(false));
        }

        // Clicking on thanks finishes instead of waiting for the timer
        thanksContainer.setOnClickListener(v -> {
            notifyRefreshListener();
            thanksContainer.removeCallbacks(null);
        });
    }

    @Override
    public void onReportReceived(RoadInfoArguments roadInfo) {
        /* nop */
    }

    public final void submitVerification(boolean correct) {
        // Stops once the fragment is detached, since getContext and the views below would no
        // longer be usable.
        if (!isAdded()) return;

        new ReportRater().start(getContext(), report, correct);

        // During the December period, outside the touring flavour, the thanks title is replaced by
        // the seasonal string; otherwise the layout's own title stays.
        if (AppVariant.isInDecemberPeriod() && !AppVariant.isTouringFlavor()) {
            thanksTitle.setText(R.string.christmas_ho_ho_hoppa);
        }

        thanksMessage.setText(AppUtils.Helpers.getThanksMessage(getContext()));
        thanksContainer.setVisibility(View.VISIBLE);

        // With the alert and verify areas gone, only the thanks panel remains, so the answer
        // buttons can't be pressed again while the timer runs.
        alertContainer.setVisibility(View.GONE);
        verifyContainer.setVisibility(View.GONE);

        // After 3000 ms, and only if the fragment is still attached, the notifier is updated with
        // this report and false, and then the parent refreshes. Tapping the thanks panel triggers
        // the refresh sooner.
        thanksContainer.postDelayed(() -> {
            if (isAdded()) {
                AlertNotifier.getInstance(getContext()).update(report, false);
                notifyRefreshListener();
            }
        }, 3000);
    }

    @Override
    public void showSpeed(final float speed) {
        /* nop */
    }

    @Override
    public void showDistance(final float distance) {
        // Only distances of -50 or less hide the text. For example, -60 hides it and -20 keeps it
        // visible.
        distanceText.setVisibility(distance <= -50.0F ? View.GONE : View.VISIBLE);
        // Anything at or below 50, including the small negative values that stay visible, reads as
        // "right now"; a distance of 120 goes to the formatter instead.
        if (distance <= 50.0F) {
            distanceText.setText(R.string.right_now);
        } else {
            distanceText.setText(DistanceUtils.Helpers.formatDistance(getContext(), distance));
        }
    }

    @Override
    public void onDistanceExceeded() {
        /* nop */
    }

    @Override
    public String getTitle() {
        // Returns an empty string; the card's visible title is set on titleText.
        return "";
    }
}
