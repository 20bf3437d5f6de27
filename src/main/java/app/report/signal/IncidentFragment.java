/*
 * Shows one incident report as a card. Slowing-down traffic gets its own look; every other kind is
 * built from the report's icon, colour, type label and cause. onCreateView finds the views,
 * onViewCreated fills them and wires the close, verify and thanks clicks, and showDistance updates
 * the distance text. The verify prompt appears only for expired incidents. Answering it runs
 * submitVerification, which rates the report, shows a thanks panel and, three seconds later,
 * updates the alert notification and asks the parent to refresh.
 */
package app.report.signal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.rating.ReportRater;
import app.alert.notification.AlertNotifier;
import app.navigation.checker.DimensionUtils;
import app.core.shared.format.distance.DistanceUtils;
import dravinia.RoadInfoArguments;
import app.ui.location.SpeedReportFragment;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public class IncidentFragment extends SpeedReportFragment<Incident> {

    /**
     * When true, getCurrentLocation returns null instead of the report's location.
     */
    public boolean hideLocation = false;

    public View closeButton;
    public NightmodeTextView distanceText;
    public CircleBackgroundImageView iconView;
    public TextView titleText, descriptionText;

    public View verifyContainer, verifyPositiveButton, verifyNegativeButton;
    public View alertContainer;
    public TextView thanksTitle, thanksMessage;
    public View thanksContainer;

    /**
     * Set in onViewCreated, and true only when the report is an incident whose type is
     * slowing-down traffic.
     */
    public boolean slowingDown = false;

    @Override public Location getCurrentLocation() {
        // This getter returns null for a missing report, unlike the view code, which assumes the
        // report is set.
        return report == null || hideLocation ? null : report.getLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_incident, container, false);

        closeButton = view.findViewById(R.id.close);
        distanceText = view.findViewById(R.id.distance);
        iconView = view.findViewById(android.R.id.icon);
        titleText = view.findViewById(android.R.id.title);
        descriptionText = view.findViewById(R.id.description);

        alertContainer = view.findViewById(R.id.alertContainer);
        verifyContainer = view.findViewById(R.id.verifyContainer);
        verifyPositiveButton = view.findViewById(R.id.verifyPositiveButton);
        verifyNegativeButton = view.findViewById(R.id.verifyNegativeButton);

        thanksTitle = view.findViewById(R.id.thanksTitle);
        thanksMessage = view.findViewById(R.id.thanksMessage);
        thanksContainer = view.findViewById(R.id.thanksContainer);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        thanksContainer.removeCallbacks(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Computed before any view is filled, because it picks which of the two branches below
        // runs.
        slowingDown = report.isIncident() && report.asIncident().getType().equals(Incident.IncidentType.SLOWING_DOWN_TRAFFIC);
        closeButton.setOnClickListener(v -> notifyRefreshListener());
        if(slowingDown){
            // Set icon
            iconView.getLayoutParams().width = DimensionUtils.dpToPx(140);
            iconView.getLayoutParams().height = DimensionUtils.dpToPx(130);
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_slowing_down_traffic));
            iconView.setBackgroundColor(Color.TRANSPARENT);

            // Set title
            titleText.setText(getString(R.string.slowing_down_traffic_alert));

            descriptionText.setText(R.string.slowing_down_traffic_info);
        } else {

            // Set icon
            Drawable icon = AppUtils.Helpers.getScaledDrawable(getContext(), report.getIconRes(),
                    DimensionUtils.dpToPx(30), DimensionUtils.dpToPx(30));
            // The generic icon is scaled to 30 by 30 dp before it is set, and the circle behind it
            // takes the report's own colour resource.
            iconView.setImageDrawable(icon);
            iconView.setBackgroundColor(getResources().getColor(report.getColorRes()));

            // Set title
            titleText.setText(report.getType().getLabel(getContext()));

            // Set description
            descriptionText.setText(report.getCause(view.getContext(), false));
        }

        // Show the verify container only for expired incidents
        if (verifyContainer != null) {
            verifyContainer.setVisibility(report.asIncident().isExpired() ? View.VISIBLE : View.GONE);

            // Both answers go through submitVerification, which hides this container again once an
            // answer is given.
            verifyPositiveButton.setOnClickListener(v -> submitVerification(true));
            verifyNegativeButton.setOnClickListener(v -> submitVerification(false));
        }

        // Clicking on thanks finishes instead of waiting for the timer
        thanksContainer.setOnClickListener(v -> {
            notifyRefreshListener();
            thanksContainer.removeCallbacks(null);
        });

    }

    @Override public void onReportReceived(RoadInfoArguments roadInfo) { /* nop */ }

    public final void submitVerification(boolean correct) {
        // Returns early once detached, since getContext and the views would no longer be usable.
        if(!isAdded()) return;

        new ReportRater().start(getContext(), report, correct);

        // Outside the touring flavour, the December period swaps the thanks title for the seasonal
        // string.
        if (AppVariant.isInDecemberPeriod() && !AppVariant.isTouringFlavor()) {
            thanksTitle.setText(R.string.christmas_ho_ho_hoppa);
        }

        thanksMessage.setText(AppUtils.Helpers.getThanksMessage(getContext()));
        thanksContainer.setVisibility(View.VISIBLE);

        // With the alert and verify areas gone, only the thanks panel remains on the card.
        alertContainer.setVisibility(View.GONE);
        verifyContainer.setVisibility(View.GONE);

        // Fires after 3000 ms, and the isAdded check skips the update if the fragment was detached
        // in the meantime. A tap on the thanks panel refreshes without waiting.
        thanksContainer.postDelayed(() -> {
            if (isAdded()) {
                AlertNotifier.getInstance(getContext()).update(report, false);
                notifyRefreshListener();
            }

        }, 3000);
    }



    @Override public void showSpeed(final float speed) { }

    @Override public void showDistance(final float distance) {
        // Unlike the speed-trap and speed-cam cards, this card never hides the distance text. Any
        // value up to 50, negatives included, reads as "right now", while 200 would be formatted.
        if (distance <= 50.0F) {
            distanceText.setText(R.string.right_now);
        } else {
            distanceText.setText(DistanceUtils.Helpers.formatDistance(getContext(), distance));
        }
    }

    @Override public void onDistanceExceeded() { /* nop */ }

    @Override
    public String getTitle() {
        // Returns an empty string; the visible heading is on titleText.
        return "";
    }

}
