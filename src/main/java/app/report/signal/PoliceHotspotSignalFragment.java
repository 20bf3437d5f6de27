/*
 * Shows a police hotspot signal card with a fixed police icon and hotspot title, plus the report's
 * colour, city and report count, and keeps the distance text current through showDistance. Closing
 * the card, or a call to onDistanceExceeded, notifies the refresh listener. onDistanceExceeded
 * acts only on its first call.
 */
package app.report.signal;

import androidx.core.content.ContextCompat;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.location.SpeedReportFragment;
import app.config.contract.AppUtils.Helpers;
import app.navigation.checker.DimensionUtils;
import dravinia.RoadInfoArguments;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public class PoliceHotspotSignalFragment extends SpeedReportFragment<PoliceHotspot> {

    /**
     * Set once by onDistanceExceeded; getCurrentLocation returns the report's location only while
     * this is true, and null before that.
     */
    public boolean dismissed = false;

    public View closeButton;
    public NightmodeTextView distanceView;
    public CircleBackgroundImageView iconView;
    public TextView titleView;
    public TextView directionView;
    public TextView descriptionView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_signal_other, container, false);
        closeButton = view.findViewById(R.id.close);
        distanceView = view.findViewById(R.id.distance);
        iconView = view.findViewById(android.R.id.icon);
        titleView = view.findViewById(android.R.id.title);
        directionView = view.findViewById(R.id.direction);
        descriptionView = view.findViewById(R.id.description);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        closeButton.setOnClickListener(v -> notifyRefreshListener());

        iconView.setImageResource(R.drawable.icon_police_favorites);
        iconView.setBackgroundColor(getResources().getColor(report.getColorRes()));
        titleView.setText(R.string.common_hotspot);

        // The city fills the direction line only when the street is non-empty; otherwise the line
        // is left unset.
        if (!TextUtils.isEmpty(report.getStreet())) {
            directionView.setText(report.getCity());
        }

        // A null or zero count hides the description, but the count text is still formatted below
        // in either case.
        final boolean hasReportCount = report.getReportCount() != null && report.getReportCount() != 0;
        descriptionView.setVisibility(hasReportCount ? View.VISIBLE : View.GONE);
        // The description's height is set to wrap its content and its top margin to 4 dp; the cast
        // requires a LinearLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descriptionView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.topMargin = DimensionUtils.dpToPx(4);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryTextColor));
        descriptionView.setText(getString(R.string.hotspot_count_description, report.getReportCount()));
    }

    @Override
    public Location getCurrentLocation() {
        return dismissed ? report.getLocation() : null;
    }

    @Override
    public void showDistance(final float distanceToNext) {
        // There are two thresholds: at -50 or below the distance is hidden, and up to 50 it reads
        // right now. For example -60 hides it, 30 shows right now and 200 shows a formatted
        // distance.
        distanceView.setVisibility(distanceToNext <= -50 ? View.GONE : View.VISIBLE);
        if (distanceToNext <= 50) {
            distanceView.setText(R.string.right_now);
        } else {
            distanceView.setText(Helpers.formatDistance(getContext(), distanceToNext));
        }
    }

    @Override
    public void showSpeed(float speedInKmPerHour) {
    }

    @Override
    public void onReportReceived(final RoadInfoArguments args) {
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDistanceExceeded() {
        // Guards against repeat calls, so the distance is hidden and the listener notified only
        // once.
        if (!dismissed) {
            dismissed = true;
            distanceView.setVisibility(View.GONE);
            notifyRefreshListener();
        }
    }



}
