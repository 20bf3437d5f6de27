/*
 * Shows one traffic jam as a card with a delay headline, the road name and a summary built by the
 * report. Its tracked location is the report's minimum location until onDistanceExceeded fires.
 * After that, getCurrentLocation returns null, the road line disappears and the parent is asked to
 * refresh. Unlike the other report cards, it offers no verify step.
 */
package app.report.signal;

import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.location.SpeedReportFragment;
import app.core.AppUtilsKt;
import app.core.shared.format.distance.DistanceUtils;
import dravinia.RoadInfoArguments;

import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public class TrafficJamFragment extends SpeedReportFragment<TrafficJam> {

    /**
     * Starts false and is flipped once by onDistanceExceeded; nothing in this class sets it back
     * to false.
     */
    public boolean hideLocation = false;

    public View closeButton;
    public NightmodeTextView distanceText;
    public CircleBackgroundImageView iconView;
    public TextView titleText, directionText, descriptionText;

    @Override
    public Location getCurrentLocation() {
        // Reads the report without a null check, so the report must be set before location
        // tracking asks for it.
        return hideLocation ? null : report.getMinLocation();
    }

    @Override
    public void onDistanceExceeded() {
        // The guard means only the first call hides the road line and triggers a refresh; later
        // calls do nothing.
        if (!hideLocation) {
            hideLocation = true;
            directionText.setVisibility(View.GONE);
            notifyRefreshListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_other, container, false);
        closeButton = view.findViewById(R.id.close);
        distanceText = view.findViewById(R.id.distance);
        iconView = view.findViewById(android.R.id.icon);
        titleText = view.findViewById(android.R.id.title);
        directionText = view.findViewById(R.id.direction);
        descriptionText = view.findViewById(R.id.description);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        closeButton.setOnClickListener(v -> notifyRefreshListener());
        // Fixed sizes in dip replace whatever text sizes the inflated layout gives these two
        // views.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        directionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        // Set icon
        iconView.setImageResource(R.drawable.report_traffic_big);
        iconView.setBackgroundColor(getResources().getColor(report.getColorRes()));

        // Set title
        int delay = AppUtilsKt.calculateDelay(report, view.getContext());
        // A delay of zero or less from calculateDelay shows "almost there"; a delay of 12 fills
        // the minutes-delay string with "12".
        if (delay <= 0) {
            titleText.setText(R.string.almost_there);
        } else {
            titleText.setText(view.getContext().getString(R.string.common_minutes_delay, String.valueOf(delay)));
        }

        // Set road info
        directionText.setText(report.getName());

        // Set description
        descriptionText.setText(report.buildSummary(view.getContext()));
    }

    @Override
    public void onReportReceived(RoadInfoArguments roadInfo) {
        /* nop */
    }

    @Override
    public void showSpeed(final float speed) {
        /* nop */
    }

    @Override
    public void showDistance(final float distance) {
        // Values up to 50, negatives included, read as "right now", and the text stays visible for
        // every distance.
        if (distance <= 50.0F) {
            distanceText.setText(R.string.right_now);
        } else {
            distanceText.setText(DistanceUtils.Helpers.formatDistance(getContext(), distance));
        }
    }

    @Override
    public String getTitle() {
        // Returns an empty string; the headline lives in titleText.
        return "";
    }
}
