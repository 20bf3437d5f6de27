/*
 * Shows a progress card for a map alert, driven by a report and a location that callers set before
 * calling updateContent. With no report the view hides itself, and with no location nothing
 * changes. A traject report gets either its level as a number or its colored icon, then
 * average-speed or traffic-jam text, and is handed with the location to TrajectReportLoader on a
 * background task. A bridge-closed report gets a bridge icon and title, and its times are handed
 * to ProgressTextUpdater. Every child lookup goes through a lazily built id-to-view cache.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppUtilsKt;
import app.report.util.ReportExtensionsKt;
import app.state.AvgSpeedState;
import app.state.HmpState;
import app.state.RouteState;
import app.alert.ui.ProgressTextUpdater;
import app.alert.ui.TrajectReportLoader;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

import org.jetbrains.anko.AsyncKt;

public final class MapAlertViewProgress extends RelativeLayout {
    /**
     * Maps boxed view ids to child views; created on the first lookup, not in the constructors.
     */
    public HashMap _$_findViewCache;
    /**
     * The report and location are read only by updateContent; the setters store them without
     * redrawing, so callers must call updateContent afterwards.
     */
    public BaseReport report;
    public Location location;

    /**
     * Both constructors inflate the same layout into this view, which is what lets the child ids
     * below resolve.
     */
    public MapAlertViewProgress(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.view_alert_v2_map_progress, this);
    }

    public MapAlertViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_alert_v2_map_progress, this);
    }

    public final void setReport(BaseReport report) {
        this.report = report;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    /**
     * A null report sets this view GONE, and no path here sets it back to VISIBLE. Reports that
     * are neither traject nor bridge-closed leave every child as the last update left it.
     */
    public final void updateContent() {
        BaseReport report = this.report;
        if(report != null) {
            Location location = this.location;
            // Without a location nothing is updated, but the view stays visible
            if(location != null) {
                if(report.isBaseTrajectReport()) {
                    BaseTrajectReport trajectReport = report.asBaseTrajectReport();

                    // A level above zero is shown as text in place of the icon: a level of 100
                    // shows "100" and hides both icons. Zero or below shows the report's own icon
                    // on its color.
                    int speedLimit = AppUtilsKt.getReportLevel(trajectReport);
                    if(speedLimit > 0) {
                        TextView reportMaxSpeed = (TextView) _$_findCachedViewById(R.id.reportMaxSpeed);
                        reportMaxSpeed.setVisibility(View.VISIBLE);

                        ImageView reportIcon = (CircleBackgroundImageView) _$_findCachedViewById(R.id.reportIcon);
                        reportIcon.setVisibility(View.GONE);

                        ImageView laneClosedIcon = (NightmodeImageView) _$_findCachedViewById(R.id.laneClosedIcon);
                        laneClosedIcon.setVisibility(View.GONE);

                        TextView reportMaxSpeed1 = (TextView) _$_findCachedViewById(R.id.reportMaxSpeed);
                        reportMaxSpeed1.setText(String.valueOf(speedLimit));
                    } else {
                        TextView reportMaxSpeed = (TextView) _$_findCachedViewById(R.id.reportMaxSpeed);
                        reportMaxSpeed.setVisibility(View.GONE);

                        ImageView reportIcon = (CircleBackgroundImageView) _$_findCachedViewById(R.id.reportIcon);
                        reportIcon.setVisibility(View.VISIBLE);

                        ImageView laneClosedIcon = (NightmodeImageView) _$_findCachedViewById(R.id.laneClosedIcon);
                        laneClosedIcon.setVisibility(View.GONE);

                        _$_findCachedViewById(R.id.reportIcon).setBackgroundColor(ContextCompat.getColor(getContext(), trajectReport.getColorRes()));
                        ((CircleBackgroundImageView) _$_findCachedViewById(R.id.reportIcon)).setImageResource(trajectReport.getIconRes());
                    }

                    // bottomText is null-checked here, while the other children are used without a
                    // check.
                    if(trajectReport.isAvgSpeedCheck()){
                        NightmodeTextView bottomText = (NightmodeTextView) _$_findCachedViewById(R.id.bottomText);
                        if(bottomText != null){
                            bottomText.setText(getContext().getString(R.string.common_avg_speed));
                        }

                        // The cast holds only when isAvgSpeedCheck is true just for AvgSpeedCheck
                        // objects; any other object throws ClassCastException here.
                        AvgSpeedCheck avgSpeedCheck = (AvgSpeedCheck) trajectReport;
                        if(avgSpeedCheck.isEnabled()) {
                            TextView avgSpeed = (NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed);
                            // Shows the shared AvgSpeedState.avgSpeedCount, a space, then the
                            // localized unit string.
                            avgSpeed.setText(AvgSpeedState.avgSpeedCount + " " + getContext().getString(R.string.common_kmu));

                            // A count above RouteState.routeIndex turns the text to the warning
                            // color: a count of 95 against 90 warns, but 90 against 90 does not.
                            // Passing null drops the override.
                            if(AvgSpeedState.avgSpeedCount > RouteState.routeIndex) {
                                ((NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed)).setOverrideTextColor(getResources().getColor(R.color.warning_color));
                            } else {
                                ((NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed)).setOverrideTextColor(null);
                            }
                        } else {
                            // A disabled check sets no speed text. It only picks the night or day
                            // tunnel drawable as the left compound drawable, based on
                            // HmpState.nightModeActive.
                            if (HmpState.nightModeActive) {
                                ((NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.tunnel_icon_nachtmodus), null, null, null);
                            } else {
                                ((NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.tunnel_icon_dagmodus), null, null, null);
                            }
                        }

                        // The speed row is shown whether the check is enabled or not.
                        TextView avgSpeed = (NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed);
                        avgSpeed.setVisibility(View.VISIBLE);
                    } else if(trajectReport.isTrafficJam()) {
                        // The length may be null, and then no length part is added.
                        Float lengthKm = trajectReport.asTrafficJam().getLengthKm();

                        TrafficJam jam = trajectReport.asTrafficJam();
                        Context context = getContext();
                        String content = jam.buildSummary(context);

                        // With a length of 3.26 and a summary of "slow traffic", the text is the
                        // length string filled with "3.3" (String.format uses the default locale),
                        // then " - slow traffic". With no length, only the summary is shown.
                        String text = "";
                        if(lengthKm != null){
                            text = text + getContext().getString(R.string.common_length_km, String.format("%.1f", lengthKm));
                        }

                        if(content != null){
                            // An empty summary counts as absent, so no trailing " - " separator is
                            // added.
                            content = (content.length() > 0) ? content : null;
                            if(content != null) {
                                if(text.length() > 0){
                                    text = text + " - ";
                                }

                                text += content;
                            }
                        }

                        NightmodeTextView bottomText = (NightmodeTextView) _$_findCachedViewById(R.id.bottomText);
                        if(bottomText != null) {
                            bottomText.setText(text);
                        }

                        TextView avgSpeed = (NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed);
                        avgSpeed.setVisibility(View.GONE);
                    }

                    // Anko's doAsync runs the loader off the UI thread, with null as its exception
                    // handler. The loader gets this view, the report and the location.
                    AsyncKt.doAsync(this, null, new TrajectReportLoader(this, trajectReport, location));
                } else if(ReportExtensionsKt.isCitsBridgeClosed(report)) {
                    CitsBridgeClosed bridgeClosed = ReportExtensionsKt.asCitsBridgeClosed(report);

                    TextView avgSpeed = (NightmodeTextView) _$_findCachedViewById(R.id.avgSpeed);
                    avgSpeed.setVisibility(View.GONE);

                    TextView reportMaxSpeed = (TextView) _$_findCachedViewById(R.id.reportMaxSpeed);
                    reportMaxSpeed.setVisibility(View.GONE);

                    ImageView reportIcon = (CircleBackgroundImageView) _$_findCachedViewById(R.id.reportIcon);
                    reportIcon.setVisibility(View.VISIBLE);

                    ImageView laneClosedIcon = (NightmodeImageView) _$_findCachedViewById(R.id.laneClosedIcon);
                    laneClosedIcon.setVisibility(View.GONE);

                    ((CircleBackgroundImageView) _$_findCachedViewById(R.id.reportIcon)).setImageResource(R.drawable.ic_bridge_closed);

                    TextView reportTitle = (NightmodeTextView) _$_findCachedViewById(R.id.reportTitle);
                    reportTitle.setText(getContext().getString(R.string.cits_bridge_open));

                    Context context = getContext();
                    // The bridge times are not set here. They are passed on with a
                    // ProgressTextUpdater bound to this view.
                    ReportExtensionsKt.reportBridgeClosedTimes(bridgeClosed, context, new ProgressTextUpdater(this));
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Misses fall back to findViewById and store the result. A stored null still reads as a miss,
     * so a missing id is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (findViewById == null) {
            findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }
}
