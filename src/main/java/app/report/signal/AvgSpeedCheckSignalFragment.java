/*
 * Shows a signal card for an average speed check, with the route name and the distance that
 * SpeedReportFragment passes to showDistance. Closing the card, or a call to onDistanceExceeded,
 * asks the refresh listener to move on. After onDistanceExceeded, getCurrentLocation returns null
 * instead of the report's minimum location.
 */
package app.report.signal;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.location.SpeedReportFragment;
import app.config.contract.AppUtils.Helpers;
import dravinia.RoadInfoArguments;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.views.nightmode.NightmodeTextView;

public class AvgSpeedCheckSignalFragment extends SpeedReportFragment<AvgSpeedCheck> {

    /**
     * Becomes true the first time onDistanceExceeded runs and is never reset; it hides the
     * distance and blanks the location.
     */
    public boolean dismissed = false;

    public View closeButton;
    public NightmodeTextView distanceView;
    public TextView directionView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_signal_avg_speed_check, container, false);
        closeButton = view.findViewById(R.id.close);
        distanceView = view.findViewById(R.id.distance);
        directionView = view.findViewById(R.id.direction);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        closeButton.setOnClickListener(v -> notifyRefreshListener());

        // The report may be unset when the view is created, and then the direction text stays
        // empty.
        if (report != null) {
            directionView.setText(report.getRouteName());
        }
    }

    @Override
    public Location getCurrentLocation() {
        return !dismissed ? report.getMinLocation() : null;
    }

    @Override
    public void showDistance(final float distanceToNext) {
        // Distances up to 50 read as right now, for example 40; anything above, such as 51, goes
        // through formatDistance.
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
        // Guards against repeat calls so the refresh listener is notified only once.
        if (!dismissed) {
            dismissed = true;
            distanceView.setVisibility(View.GONE);
            notifyRefreshListener();
        }
    }

}
