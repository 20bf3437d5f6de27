package app.reports.details;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import app.util.LocalizedText;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public class ReportDetailsUpdater implements Runnable {
    /**
     * The camera flag is only handed on to the view, where fitCameraToReport reads it and clears
     * it after one instant move.
     */
    public final boolean instantCamera; public final ReportDetailsViewImpl owner; public final BaseReport report;

    public ReportDetailsUpdater(ReportDetailsViewImpl reportDetailsView, BaseReport baseReport, boolean instantCamera) {
        this.owner = reportDetailsView;
        this.report = baseReport;
        this.instantCamera = instantCamera;
    }

    @Override
    public void run() {
        String label;
        ReportDetailsView2 reportDetailsView = this.owner;
        BaseReport baseReport = this.report;
        boolean instantCamera = this.instantCamera;
        boolean showBottomPanel;
        // Each branch below turns on only the views it needs. Without this reset, views from the
        // previous report would stay, for example the correction button of a speed trap on a
        // traffic jam.
        reportDetailsView.actionButton.setVisibility(View.GONE);
        reportDetailsView.extraView.setVisibility(View.GONE);
        reportDetailsView.bottomRoadInfo.setVisibility(View.GONE);
        reportDetailsView.topRoadInfo.setVisibility(View.VISIBLE);
        reportDetailsView.cameraLimitView.setVisibility(View.GONE);
        reportDetailsView.speedRangeLayout.setVisibility(View.GONE);
        reportDetailsView.avgSpeedLayout.setVisibility(View.GONE);
        reportDetailsView.detailsLayout.setVisibility(View.VISIBLE);
        reportDetailsView.cameraButtonsLayout.setVisibility(View.GONE);
        reportDetailsView.titleView.setGravity(Gravity.NO_GRAVITY);
        reportDetailsView.subtitleView.setGravity(Gravity.NO_GRAVITY);
        // The report is stored before the branches run. The WelreNix edit and remove listeners
        // read this field when clicked, not when they are attached.
        reportDetailsView.report = baseReport;
        reportDetailsView.instantCamera = instantCamera;
        // Highlighting is cleared for every report. Only the police hotspot branch turns it back
        // on.
        reportDetailsView.topRoadInfo.setHighlighted(false);
        reportDetailsView.bottomRoadInfo.setHighlighted(false);
        // The badge is styled for the report's country, which getReportId holds; its text is the
        // road.
        reportDetailsView.topRoadInfo.setRoadNumber(Integer.valueOf(baseReport.getReportId()));
        reportDetailsView.topRoadInfo.setRoad(baseReport.getRoad());
        // The kinds are tested in this fixed order, so a report that matches more than one
        // predicate gets only the first matching branch.
        if (baseReport.isGalbeZo()) {
            GalbeZo asGalbeZo = baseReport.asGalbeZo();
            reportDetailsView.titleView.setText(reportDetailsView.context.getString(R.string.common_speed_trap));
            // A non-empty comment takes the subtitle. Otherwise the place is used, but only for
            // traps that are not Hmp. An Hmp trap with an empty comment gets no subtitle from this
            // branch.
            if (!TextUtils.isEmpty(asGalbeZo.getComment())) {
                reportDetailsView.subtitleView.setText(asGalbeZo.getComment());
            } else if (!asGalbeZo.isGalbeZoHmp()) {
                reportDetailsView.subtitleView.setText(asGalbeZo.getPlace());
            }
            // Hmp traps also show the lower badge, with the hmp speed as its hectometer value.
            if (asGalbeZo.isGalbeZoHmp()) {
                reportDetailsView.bottomRoadInfo.setVisibility(View.VISIBLE);
                reportDetailsView.bottomRoadInfo.setHectometerValue(asGalbeZo.asGalbeZoHmp().getHmpSpeed());
            }
            // The three name checks split traps in two. A trap with an empty name gets the
            // correction button and a "since" row showing the street. A named trap gets a map
            // marker and a period row instead.
            if (TextUtils.isEmpty(asGalbeZo.getName())) {
                reportDetailsView.showActionButton(reportDetailsView.context.getString(R.string.action_give_correction), view -> reportDetailsView.showCorrectionDialog(asGalbeZo, view));
            }
            if (!TextUtils.isEmpty(asGalbeZo.getName())) {
                // The anchor (0.5, 0.9) centres the icon horizontally and puts the point nine
                // tenths down the icon on the location.
                reportDetailsView.mapHelper.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(asGalbeZo.getPinRes())).position(Helpers.toLatLng(asGalbeZo.getLocation())).title(reportDetailsView.context.getString(R.string.common_speed_trap)).anchor(0.5f, 0.9f).visible(true));
            }
            if (TextUtils.isEmpty(asGalbeZo.getName())) {
                reportDetailsView.sinceLabel.setText(reportDetailsView.context.getString(R.string.common_since));
                reportDetailsView.sinceValue.setVisibility(View.VISIBLE);
                reportDetailsView.periodValue.setVisibility(View.GONE);
                reportDetailsView.sinceValue.setText(asGalbeZo.getStreet());
            } else {
                reportDetailsView.sinceLabel.setText(reportDetailsView.context.getString(R.string.flitshistorie_flitser_period));
                reportDetailsView.sinceValue.setVisibility(View.GONE);
                reportDetailsView.periodValue.setVisibility(View.VISIBLE);
                TextView textView = reportDetailsView.periodValue;
                // The period row joins street and name with a spaced dash. Street "A" and name "B"
                // give "A - B".
                StringBuilder sb = new StringBuilder();
                sb.append(asGalbeZo.getStreet());
                sb.append(" - ");
                sb.append(asGalbeZo.getName());
                textView.setText(sb.toString());
            }
            reportDetailsView.sourceLabel.setText(reportDetailsView.context.getString(R.string.common_source));
            reportDetailsView.sourceValue.setText(asGalbeZo.getSourceName(reportDetailsView.context));
            reportDetailsView.updatesLabel.setText(reportDetailsView.context.getString(R.string.common_updates));
            reportDetailsView.updatesValue.setText(String.valueOf(asGalbeZo.getUpdateCount()));
            // Only the speed trap and WelreNix branches ask for the bottom panel. Every other kind
            // hides it at the end.
            showBottomPanel = true;
        } else if (baseReport.isWelreNix()) {
            WelreNix asWelreNix = baseReport.asWelreNix();
            // WelreNix entries hide the road badge and the details grid, centre the title and
            // subtitle, and show the edit and remove buttons instead. New listeners are attached
            // on every show.
            reportDetailsView.topRoadInfo.setVisibility(View.GONE);
            reportDetailsView.titleView.setText(asWelreNix.getRoad());
            reportDetailsView.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            reportDetailsView.subtitleView.setText(asWelreNix.getPlace());
            reportDetailsView.subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            reportDetailsView.cameraLimitView.setVisibility(View.VISIBLE);
            reportDetailsView.cameraLimitView.setText(asWelreNix.getIconLabel());
            reportDetailsView.detailsLayout.setVisibility(View.GONE);
            reportDetailsView.cameraButtonsLayout.setVisibility(View.VISIBLE);
            reportDetailsView.editButton.setOnClickListener(new WelrenixEditClickListener(reportDetailsView));
            reportDetailsView.removeButton.setOnClickListener(new WelrenixRemoveClickListener(reportDetailsView));
            showBottomPanel = true;
        } else if (baseReport.isTrafficJam()) {
            TrafficJam asTrafficJam = baseReport.asTrafficJam();
            // A queue count of zero falls back to the generic traffic report label. A count of 15
            // is instead put into the delay format string as "15". The chosen label is then joined
            // to the description with a space.
            if (asTrafficJam.getQueueCount() != 0) {
                label = String.format(reportDetailsView.context.getString(R.string.common_minutes_delay), new Object[]{String.valueOf(asTrafficJam.getQueueCount())});
            } else {
                label = reportDetailsView.context.getString(R.string.common_traffic_report);
            }
            reportDetailsView.titleView.setText(asTrafficJam.getName());
            reportDetailsView.subtitleView.setText(label + " " + asTrafficJam.getDescription());
            reportDetailsView.extraView.setVisibility(View.VISIBLE);
            reportDetailsView.extraView.setText(asTrafficJam.buildSummary(reportDetailsView.context));
            showBottomPanel = false;
        } else if (baseReport.isAvgSpeedCheck()) {
            AvgSpeedCheck asAvgSpeedCheck = baseReport.asAvgSpeedCheck();
            reportDetailsView.titleView.setText(reportDetailsView.context.getString(R.string.common_trajectcontrole));
            reportDetailsView.subtitleView.setText(asAvgSpeedCheck.getRouteName());
            // The speed views appear only when both limits are present. If either is null, both
            // speed layouts stay GONE from the reset above.
            if (asAvgSpeedCheck.getDaySpeedLimit() != null && asAvgSpeedCheck.getNightSpeedLimit() != null) {
                // equals compares the two limit objects by value. Equal limits, say 100 and 100,
                // show one value "100". Different limits, say 120 and 90, fill the range views
                // from 120 to 90.
                if (asAvgSpeedCheck.getDaySpeedLimit().equals(asAvgSpeedCheck.getNightSpeedLimit())) {
                    reportDetailsView.avgSpeedLayout.setVisibility(View.VISIBLE);
                    reportDetailsView.avgSpeedView.setText(String.valueOf(asAvgSpeedCheck.getDaySpeedLimit()));
                } else {
                    reportDetailsView.speedRangeLayout.setVisibility(View.VISIBLE);
                    reportDetailsView.fromSpeedView.setText(String.valueOf(asAvgSpeedCheck.getDaySpeedLimit()));
                    reportDetailsView.toSpeedView.setText(String.valueOf(asAvgSpeedCheck.getNightSpeedLimit()));
                }
            }
            // Without a length the extra line stays GONE. Otherwise it reads the length label, a
            // colon, and the formatted distance.
            if (asAvgSpeedCheck.getLengthInMeters() != null) {
                reportDetailsView.extraView.setVisibility(View.VISIBLE);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(reportDetailsView.context.getString(R.string.common_length));
                sb2.append(": ");
                // The length in meters is formatted as a distance.
                sb2.append(Helpers.formatDistance(reportDetailsView.context, asAvgSpeedCheck.getLengthInMeters().floatValue()));
                reportDetailsView.extraView.setText(sb2.toString());
            }
            showBottomPanel = false;
        } else if (baseReport.isPoliceHotspot()) {
            PoliceHotspot asPoliceHotspot = baseReport.asPoliceHotspot();
            reportDetailsView.titleView.setText(reportDetailsView.context.getString(R.string.common_hotspot));
            reportDetailsView.subtitleView.setText(asPoliceHotspot.getStreet());
            // Police hotspots highlight both badges and replace the road set above with the
            // hotspot's own road. The lower badge shows the average speed as its hectometer value.
            reportDetailsView.bottomRoadInfo.setHighlighted(true);
            reportDetailsView.topRoadInfo.setHighlighted(true);
            reportDetailsView.topRoadInfo.setRoad(asPoliceHotspot.getRoad());
            reportDetailsView.extraView.setVisibility(View.VISIBLE);
            reportDetailsView.extraView.setText(asPoliceHotspot.getCity());
            reportDetailsView.bottomRoadInfo.setVisibility(View.VISIBLE);
            reportDetailsView.bottomRoadInfo.setHectometerValue(asPoliceHotspot.getAverageSpeed());
            showBottomPanel = false;
        } else if (baseReport.isLbaCoordinateExt()) {
            LbaCoordinateExt asLbaCoordinateExt = baseReport.asLbaCoordinateExt();
            // Lba coordinates hide the road badge. The title is the parent Lba's id, and the
            // more-info button is offered only when a parent exists.
            reportDetailsView.topRoadInfo.setVisibility(View.GONE);
            Lba parentLba = asLbaCoordinateExt.getParentLba();
            if (parentLba != null) {
                reportDetailsView.titleView.setText(parentLba.getId());
            } else {
                // The title is cleared here so that text from the previously shown report does not
                // stay.
                reportDetailsView.titleView.setText("");
            }
            reportDetailsView.subtitleView.setText(asLbaCoordinateExt.getTitle());
            if (parentLba != null) {
                String url = parentLba.getUrl();
                // The more-info button appears only when the url holds text; that text
                // is used as the link url.
                if (!TextUtils.isEmpty(url)) {
                    reportDetailsView.showActionButton(reportDetailsView.context.getString(R.string.action_more_info), new MoreInfoClickListener(reportDetailsView, parentLba, url, asLbaCoordinateExt));
                }
            }
            showBottomPanel = false;
        } else if (baseReport.isIncident()) {
            Incident asIncident = baseReport.asIncident();
            reportDetailsView.topRoadInfo.setVisibility(View.GONE);
            // The label comes from the type's ordinal. Ordinals 1 to 8 map to their own strings.
            // Ordinal 12 takes the bridge string. Any other ordinal, including 0 and 9 to 11,
            // takes the generic incident string. For example, ordinal 6 gives the slippery road
            // label.
            int ordinal = asIncident.getType().ordinal();
            // Type ordinal 12 is an opened bridge.
            if (ordinal != 12) {
                switch (ordinal) {
                    case 1:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_incident_road_works, new StringBuilder(), " ", asIncident);
                        break;
                    case 2:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_incident_accident, new StringBuilder(), " ", asIncident);
                        break;
                    case 3:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_traffic, new StringBuilder(), " ", asIncident);
                        break;
                    case 4:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_stationary, new StringBuilder(), " ", asIncident);
                        break;
                    case 5:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_obstacle, new StringBuilder(), " ", asIncident);
                        break;
                    case 6:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_slippery_road, new StringBuilder(), " ", asIncident);
                        break;
                    case 7:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_bumpy_road, new StringBuilder(), " ", asIncident);
                        break;
                    case 8:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_fog, new StringBuilder(), " ", asIncident);
                        break;
                    default:
                        label = LocalizedText.buildLabel(reportDetailsView.context, R.string.report_incident, new StringBuilder(), " ", asIncident);
                        break;
                }
            } else {
                label = LocalizedText.buildLabel(reportDetailsView.context, R.string.cits_bridge_open, new StringBuilder(), " ", asIncident);
            }
            reportDetailsView.titleView.setText(label);
            reportDetailsView.subtitleView.setText(asIncident.getRoadName());
            reportDetailsView.extraView.setVisibility(View.VISIBLE);
            // The incident's cause is shown on the extra line, with the false flag passed as it
            // stands.
            reportDetailsView.extraView.setText(asIncident.getCause(reportDetailsView.context, false));
            showBottomPanel = false;
        } else {
            // Any other kind sets no title or subtitle, so those views keep their earlier text.
            // The bottom panel is hidden.
            showBottomPanel = false;
        }
        // If the top panel is hidden it animates in. ShowAnimatorListener makes it VISIBLE at the
        // start and runs onHideFinished at the end. If it is already visible, onHideFinished runs
        // straight away, so the follow-up happens either way. onHideFinished must therefore be set
        // before the first show.
        if (reportDetailsView.topPanel.getVisibility() != View.VISIBLE) {
            if (reportDetailsView.useAlpha) {
                reportDetailsView.topShowAnimator = ObjectAnimator.ofFloat(reportDetailsView.topPanel, View.ALPHA, new float[]{0.0f, 1.0f});
            } else {
                LinearLayout linearLayout = reportDetailsView.topPanel;
                // The panel is moved above its slot before it becomes visible, so it slides down
                // from there. A height of 200 starts at -200 and ends at 0.
                linearLayout.setTranslationY((float) (linearLayout.getMeasuredHeight() * -1));
                LinearLayout linearLayout2 = reportDetailsView.topPanel;
                reportDetailsView.topShowAnimator = ObjectAnimator.ofFloat(linearLayout2, "translationY", new float[]{(float) (linearLayout2.getMeasuredHeight() * -1), 0.0f});
            }
            // 300 ms matches every other show and hide animation of these panels.
            reportDetailsView.topShowAnimator.setDuration(300);
            reportDetailsView.topShowAnimator.addListener(reportDetailsView.new ShowAnimatorListener(reportDetailsView.topPanel));
            reportDetailsView.topShowAnimator.start();
        } else {
            reportDetailsView.onHideFinished.run();
        }
        if (showBottomPanel) {
            // The bottom show is skipped when the panel is already visible or a show of it is
            // still running. A second call while it slides in therefore does not restart the
            // animation.
            if (reportDetailsView.bottomPanel.getVisibility() != View.VISIBLE && (reportDetailsView.bottomShowAnimator == null || !reportDetailsView.bottomShowAnimator.isRunning())) {
                if (reportDetailsView.useAlpha) {
                    reportDetailsView.bottomShowAnimator = ObjectAnimator.ofFloat(reportDetailsView.bottomPanel, View.ALPHA, new float[]{0.0f, 1.0f});
                } else {
                    LinearLayout linearLayout3 = reportDetailsView.bottomPanel;
                    // The bottom panel starts one measured height below its slot, for example 150,
                    // and slides up to 0.
                    linearLayout3.setTranslationY((float) linearLayout3.getMeasuredHeight());
                    LinearLayout linearLayout4 = reportDetailsView.bottomPanel;
                    reportDetailsView.bottomShowAnimator = ObjectAnimator.ofFloat(linearLayout4, "translationY", new float[]{(float) linearLayout4.getMeasuredHeight(), 0.0f});
                }
                reportDetailsView.bottomShowAnimator.setDuration(300);
                reportDetailsView.bottomShowAnimator.addListener(reportDetailsView.new ShowAnimatorListener(reportDetailsView.bottomPanel));
                reportDetailsView.bottomShowAnimator.start();
            }
        } else {
            // When the report kind does not want the bottom panel, hideBottomPanel removes it. The
            // call does nothing if the panel is already not visible.
            reportDetailsView.hideBottomPanel();
        }
    }
}
