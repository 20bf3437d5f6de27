/*
 * Shows a weather road alert in the shared CITS layout. onCreateView stores the close button, icon
 * and text views, and onViewCreated fills them once from the report with its icon, condition title
 * and watch-speed subtitle. No bus subscription is made, so the shown content stays fixed after
 * creation. The location given to the base class is the report's own location.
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

import dravinia.RoadInfoArguments;
import app.report.util.ReportExtensionsKt;
import app.ui.location.SpeedReportFragment;
import nl.talririx.fmcore.models.data.cits.CitsWeather;

public class WeatherFragment extends SpeedReportFragment<CitsWeather> {

    public ImageView closeButton;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_cits, container, false);
        closeButton = view.findViewById(R.id.imgClose);
        iconView = view.findViewById(R.id.imgIcon);
        titleView = view.findViewById(R.id.lblTitle);
        subtitleView = view.findViewById(R.id.lblSubtitle);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        closeButton.setOnClickListener(clickedView -> notifyRefreshListener());
        // All displayed content comes from this single conversion of the report.
        CitsWeather citsWeather = ReportExtensionsKt.asCitsWeather(report);
        iconView.setImageDrawable(citsWeather.getSnowIcon(getContext()));

        titleView.setText(citsWeather.getConditionText(getContext()));
        subtitleView.setText(citsWeather.getWatchSpeedText(getContext()));
    }

    @NonNull
    @Override
    public Location getCurrentLocation() {
        // Returns the report's own position, unlike the bridge and speed advice fragments, which
        // return a new Location.
        return report.getLocation();
    }

    @Override
    public void onReportReceived(@NonNull RoadInfoArguments arguments) {
        //NOOP
    }
}
