/*
 * Shows one speed-camera report as a card with a type-specific title, the road name and a verify
 * button that opens a bottom sheet. The button is hidden when there is no report. It is also
 * hidden when the stored map of rated cameras holds a timestamp for this camera's geohash within
 * 30 days of now. When the sheet reports that it was dismissed after a verification, the alert
 * notification is updated and the parent is asked to refresh. A missing report is handled here:
 * the card falls back to the plain speed-cam title and shows no verify button.
 */
package app.report.signal;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.report.ReportVerifySheet;
import app.ui.location.SpeedReportFragment;
import app.countries.CountryHelper;
import app.state.HmpState;
import app.state.AdviceSettings;
import app.report.types.WelreNixTypesKt;
import app.core.shared.format.distance.DistanceUtils;
import dravinia.RoadInfoArguments;
import app.alert.notification.AlertNotifier;
import app.config.contract.AppUtils;
import app.misc.PrefKeys;

import app.config2.LoggingKt;

import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.views.nightmode.NightmodeTextView;

public class WelreNixFragment extends SpeedReportFragment<WelreNix> {

    /**
     * When true, getCurrentLocation returns null even if a report is set.
     */
    public boolean hideLocation = false;

    public View closeButton;
    public NightmodeTextView distanceText;
    public TextView roadInfoText, titleText;
    public Button verifyButton;
    /**
     * Created anew in each onCreateView and reused for every tap of the verify button.
     */
    public ReportVerifySheet verifyDialog;

    @Override
    public Location getCurrentLocation() {
        return report == null || hideLocation ? null : report.getLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal_speed_cam, container, false);

        closeButton = view.findViewById(R.id.close);
        distanceText = view.findViewById(R.id.distance);
        roadInfoText = view.findViewById(R.id.roadInfo);
        verifyButton = view.findViewById(R.id.verifyButton);
        titleText = view.findViewById(android.R.id.title);
        verifyDialog = new ReportVerifySheet();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a visible sheet is dismissed. Allowing state loss avoids the exception a normal
        // dismiss throws after the activity has saved its state.
        if (verifyDialog != null && verifyDialog.isVisible()) {
            verifyDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        closeButton.setOnClickListener(v -> notifyRefreshListener());

        if( report != null ){
            // Whether the speed-advice region is tracked changes how getTypeName names the camera
            // type.
            boolean idAccurate = CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice);
            String typeName = WelreNixTypesKt.getTypeName(report.getTypeCode(), getContext(), idAccurate);
            String titlePrefix = getString(R.string.common_speed_cam);
            // Joins the speed-cam label and the type name with a single space.
            String title = String.format("%s %s", titlePrefix, typeName);
            titleText.setText(title);

            // Set road info
            roadInfoText.setText(report.getRoad());
        } else {
            int defaultTitle = R.string.common_speed_cam;
            titleText.setText(defaultTitle);
        }

        // Set verify button
        if (verifyButton != null) {
            // Hide the button if this speed cam was verified within the last 30 days
            boolean recentlyVerified = false;
            if (report != null) {
                Context context = getContext();
                String geoHash = report.getGeoHash();
                // The stored preference is a JSON object keyed by geohash. Its values are
                // verification times in milliseconds, which are parsed below and compared with the
                // current clock.
                String verifiedAt = AppUtils.Helpers.jsonToMap(PrefKeys.ratedSpeedcams.getString(context)).get(String.valueOf(geoHash));
                if (verifiedAt != null) {
                    try {
                        long verifiedTime = Long.parseLong(verifiedAt);
                        // Math.abs also counts timestamps up to 30 days in the future. A camera
                        // verified 10 days ago hides the button, while one verified 40 days ago
                        // keeps it.
                        if (Math.abs(System.currentTimeMillis() - verifiedTime) <= TimeUnit.DAYS.toMillis(30L)) {
                            recentlyVerified = true;
                        }
                    } catch (NumberFormatException e) {
                        // An unparseable timestamp is logged and treated as not recently verified,
                        // so the button stays visible.
                        LoggingKt.logError("Can't parse timestamp: ", e);
                    }
                }
            }

            if (report == null || recentlyVerified) {
                verifyButton.setVisibility(View.GONE);
            } else {

                // In night mode the button text is forced to white; otherwise the layout's colour
                // stays.
                if(HmpState.nightModeActive){
                    verifyButton.setTextColor(Color.WHITE);
                }

                verifyButton.setOnClickListener(v -> {
                    // The details and callback are set again on each tap, so the sheet carries
                    // this fragment's current report.
                    verifyDialog.setReportDetails(getContext(), report, result -> {
                        // Only a dismissal after verification closes the card, and only while the
                        // fragment is still attached; any other result leaves the card open.
                        if (result.equals(ReportVerifySheet.VerifyResult.DISMISSED_AFTER_VERIFICATION) && isAdded()) {
                            AlertNotifier.getInstance(getContext()).update(report, false);
                            notifyRefreshListener();
                        }
                    });

                    verifyDialog.showIfNotShowing(getActivity());
                });
            }
        }
    }

    @Override public void onReportReceived(RoadInfoArguments roadInfo) { /* nop */ }

    @Override public void showSpeed(final float speed) { }

    @Override public void showDistance(final float distance) {
        // Distances of -50 or less hide the text. A distance of -20 still shows "right now", and
        // 300 would be formatted.
        distanceText.setVisibility(distance <= -50.0F ? View.GONE : View.VISIBLE);
        if (distance <= 50.0F) {
            distanceText.setText(R.string.right_now);
        } else {
            distanceText.setText(DistanceUtils.Helpers.formatDistance(getContext(), distance));
        }
    }

    @Override public void onDistanceExceeded() { /* nop */ }

    @Override
    public String getTitle() {
        // Returns an empty string; the visible title is on titleText.
        return "";
    }


}
