/*
 * Shows one report ahead of the user in one of three panels of the inflated layout: a map header
 * (mapAhead), a verify question (verifyContainer) or a thanks message (thanksContainer). Callers
 * set the report with setReport, store a location with setLocation, then call updateContent.
 * updateContent fills the header according to the report's kind and hands the distance work to
 * AheadDistanceCalculator on a background thread. showVerifyOrMap picks between the verify and map
 * panels and wires the verify buttons. showThanks switches to the thanks panel and schedules
 * AheadDismissRunnable. Static accessors let other classes read and write distance and accuracy,
 * and every child view is reached through findCachedView's map.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.FloatCompanionObject;

import app.core.BaseReportExtensionsKt;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.report.util.ReportExtensionsKt;
import app.state.AdviceSettings;
import app.misc.AppVariant;
import app.alert.ui.AheadDismissRunnable;
import app.alert.ui.AheadDistanceCalculator;
import app.alert.ui.AheadRateClickListener;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.talririx.views.CircleBackgroundImageView;

import unnamed.MapAlertClickListener;
import android.widget.RelativeLayout;

public final class MapAlertViewAhead extends RelativeLayout {

    /**
     * Created lazily by findCachedView and maps a view id to its child view.
     */
    public HashMap viewCache;
    /**
     * -1 is the starting value, and setReport restores it whenever it receives a new non-null
     * report.
     */
    public long verifyTimestamp = -1;
    public BaseReport report;

    /**
     * Starts at the largest float, and setReport puts it back there on every report change.
     */
    public float distance = FloatCompanionObject.MAX_VALUE;
    /**
     * Stays 0 until the first report change sets it to the largest float.
     */
    public float accuracy;
    public Location location;

    public MapAlertViewAhead(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_alert_v2_map_ahead, this);
    }

    public MapAlertViewAhead(Context context, AttributeSet attributes) {
        super(context, attributes);
        inflate(getContext(), R.layout.view_alert_v2_map_ahead, this);
    }

    public final void setReport(BaseReport report) {
        // Intrinsics.areEqual is a null-safe equals, so passing an equal report, or null twice,
        // skips the whole reset: the panels, the verify timestamp and the rate listener keep their
        // state.
        if (!Intrinsics.areEqual(this.report, report)) {
            this.report = report;
            this.accuracy = FloatCompanionObject.MAX_VALUE;
            this.distance = FloatCompanionObject.MAX_VALUE;

            // A new report always starts on the map panel, with the verify and thanks panels
            // hidden.
            findCachedView(R.id.verifyContainer).setVisibility(View.GONE);
            findCachedView(R.id.thanksContainer).setVisibility(View.GONE);

            findCachedView(R.id.mapAhead).setVisibility(View.VISIBLE);

            // All icon variants are hidden here, and updateContent shows only the one that fits
            // the report.
            findCachedView(R.id.reportIcon).setVisibility(View.GONE);
            findCachedView(R.id.reportMaxSpeed).setVisibility(View.GONE);
            findCachedView(R.id.speedAdviceSign).setVisibility(View.GONE);
            findCachedView(R.id.laneClosedIcon).setVisibility(View.GONE);
            findCachedView(R.id.iconContainer).setVisibility(View.VISIBLE);
            findCachedView(R.id.reportSubtitle).setVisibility(View.GONE);
            // The icon container is 50dp in portrait and 40dp in landscape; updateContent may
            // shrink it to 36dp, so it is resized here for each new report, and requestLayout is
            // needed because the layout params are changed in place.
            findCachedView(R.id.iconContainer).getLayoutParams().width = AppUtils.Helpers.isPortrait(getContext())  ? AppUtils.Helpers.dpToPx(getContext(), 50) : AppUtils.Helpers.dpToPx(getContext(), 40);
            findCachedView(R.id.iconContainer).getLayoutParams().height = AppUtils.Helpers.isPortrait(getContext())  ? AppUtils.Helpers.dpToPx(getContext(), 50) : AppUtils.Helpers.dpToPx(getContext(), 40);
            findCachedView(R.id.iconContainer).requestLayout();
            findCachedView(R.id.speedAdviceSign).setVisibility(View.GONE);
            ((TextView) findCachedView(R.id.reportTitle)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            // With a null report the panels are still reset, but the verify question, the buttons
            // and verifyTimestamp keep their previous values.
            if (this.report != null) {
                ((TextView) findCachedView(R.id.verifyQuestion)).setText(this.report.isWelreNix() ? getContext().getString(R.string.common_welrenix_still_there)
                        : report.isGalbeZo() ? getContext().getString(R.string.common_are_they_still_there)
                        : getContext().getString(R.string.common_klopt_dit));

                // WelreNix reports show a single rate button, handled by AheadRateClickListener,
                // in place of the verify buttons; every other report shows the verify buttons.
                if (report.isWelreNix()) {
                    findCachedView(R.id.rateButton).setVisibility(View.VISIBLE);
                    findCachedView(R.id.verifyButtons).setVisibility(View.GONE);
                    findCachedView(R.id.rateButton).setOnClickListener(new AheadRateClickListener(this));
                } else {
                    findCachedView(R.id.rateButton).setVisibility(View.GONE);
                    findCachedView(R.id.verifyButtons).setVisibility(View.VISIBLE);
                }

                verifyTimestamp = -1;
            }
        }
    }

    /**
     * Only stores the location; nothing is redrawn until updateContent is called.
     */
    public final void setLocation(Location location) {
        this.location = location;
    }

    // Fills the header for the current report; nothing happens until a location is known.
    public final void updateContent() {
        // Works on local copies of the fields, so the checks and the background task see the same
        // location and report.
        final Location location = this.location;
        if (location != null) {
            BaseReport report = this.report;
            if (report != null) {
                // Set only for Cits weather and speed-advice reports, which need the smaller 36dp
                // icon container.
                boolean isScCitsReport = false;
                // Lane-closed reports are checked before the general Cits test, so they get only
                // the lane-closed icon and title, with no subtitle.
                if (report instanceof CitsLaneClosed) {
                    findCachedView(R.id.laneClosedIcon).setVisibility(View.VISIBLE);
                    ((TextView) findCachedView(R.id.reportTitle)).setText(((CitsLaneClosed) report).getTitle(this.getContext()));
                } else {
                    if (ReportExtensionsKt.isCitsBaseReport(report)) {
                        findCachedView(R.id.reportSubtitle).setVisibility(View.VISIBLE);
                        if (ReportExtensionsKt.isCitsWeather(report)) {
                            CircleBackgroundImageView reportIcon = (CircleBackgroundImageView) findCachedView(R.id.reportIcon);
                            reportIcon.setVisibility(View.VISIBLE);
                            reportIcon.setImageDrawable(ReportExtensionsKt.asCitsWeather(report).getSnowIcon(reportIcon.getContext()));
                            ((TextView) findCachedView(R.id.reportTitle)).setText(ReportExtensionsKt.asCitsWeather(report).getTitle(getContext()));
                            ((TextView) findCachedView(R.id.reportSubtitle)).setText(ReportExtensionsKt.asCitsWeather(report).getWatchSpeedText(this.getContext()));
                            isScCitsReport = true;
                        } else if (ReportExtensionsKt.isCitsSpeedAdvice(report)) {
                            findCachedView(R.id.speedAdviceSign).setVisibility(View.VISIBLE);
                            ((TextView) findCachedView(R.id.speedAdviceSign)).setText(String.valueOf(ReportExtensionsKt.asCitsSpeedAdvice(report).getSpeedKph()));
                            ((TextView) findCachedView(R.id.reportTitle)).setText(ReportExtensionsKt.asCitsSpeedAdvice(report).getTitle(getContext()));
                            ((TextView) findCachedView(R.id.reportSubtitle)).setText(ReportExtensionsKt.asCitsSpeedAdvice(report).getBeCarefulMessage(this.getContext()));
                            isScCitsReport = true;
                        }

                        // Shrinks the container to 36dp; setReport restores the 50dp or 40dp size
                        // when the report changes.
                        if (isScCitsReport) {
                            View iconContainer = findCachedView(R.id.iconContainer);
                            iconContainer.getLayoutParams().width = AppUtils.Helpers.dpToPx(iconContainer.getContext(), 36);
                            iconContainer.getLayoutParams().height = AppUtils.Helpers.dpToPx(iconContainer.getContext(), 36);
                            iconContainer.requestLayout();
                        }
                    } else {
                        // A positive max speed shows the number sign; zero or a negative value
                        // falls back to the report's icon, tinted with its color resource.
                        int maxSpeed = BaseReportExtensionsKt.getMaxspeed(report);
                        if (maxSpeed > 0) {
                            findCachedView(R.id.reportMaxSpeed).setVisibility(View.VISIBLE);
                            ((TextView) findCachedView(R.id.reportMaxSpeed)).setText(String.valueOf(maxSpeed));
                        } else {
                            findCachedView(R.id.reportIcon).setVisibility(View.VISIBLE);
                            findCachedView(R.id.reportIcon).setBackgroundColor(ContextCompat.getColor(this.getContext(), report.getColorRes()));
                            ((CircleBackgroundImageView) findCachedView(R.id.reportIcon)).setImageResource(BaseReportExtensionsKt.getIconResDrawable(report));
                        }

                        // Pelranor reports use a 22sp title, which setReport resets to 24sp. The
                        // display name gets true in landscape, and free text becomes the subtitle
                        // only in portrait.
                        if (report instanceof PelranorReport) {
                            TextView reportTitle = (TextView) findCachedView(R.id.reportTitle);
                            reportTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            reportTitle.setText(((PelranorReport) report).getDisplayName(reportTitle.getContext(), !AppUtils.Helpers.isPortrait(reportTitle.getContext())));
                            if (((PelranorReport) report).hasFreetext() && AppUtils.Helpers.isPortrait(this.getContext())) {
                                ((TextView) findCachedView(R.id.reportSubtitle)).setText(((PelranorReport) report).getFreetext());
                                findCachedView(R.id.reportSubtitle).setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((TextView) findCachedView(R.id.reportTitle)).setText(BaseReportExtensionsKt.getTitle(report, this.getContext(), CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice)));
                        }
                    }
                }

                // Runs the distance calculation in the background.
                org.jetbrains.anko.AsyncKt.doAsync(this, null, new AheadDistanceCalculator(this, location, report));
            } else {
                // Without a report the whole view is hidden, even though a location is known.
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * The seasonal title replaces thanksTitle only in the December period and outside the touring
     * flavor; otherwise thanksTitle keeps whatever text it already has.
     */
    public final void showThanks() {
        if (AppVariant.isInDecemberPeriod() && !AppVariant.isTouringFlavor()) {
            ((TextView) findCachedView(R.id.thanksTitle)).setText(this.getContext().getString(R.string.christmas_ho_ho_hoppa));
        }

        ((TextView) findCachedView(R.id.thanksMessage)).setText(AppUtils.Helpers.getThanksMessage(this.getContext()));

        findCachedView(R.id.mapAhead).setVisibility(View.GONE);
        findCachedView(R.id.verifyContainer).setVisibility(View.GONE);
        findCachedView(R.id.thanksContainer).setVisibility(View.VISIBLE);
        // Dismisses after 8000 ms (8 seconds) through the view's message queue, and each call to
        // showThanks posts its own runnable.
        postDelayed(new AheadDismissRunnable(this), 8000);
    }

    public final void showVerifyOrMap(BaseReport report, boolean covered) {
        // Verify is shown only when both conditions hold: for example, a verifiable report with
        // covered false still shows the map panel.
        boolean showVerify = BaseReportExtensionsKt.isVerifiable(report) && covered;
        findCachedView(R.id.verifyContainer).setVisibility(showVerify ? View.VISIBLE : View.GONE);
        findCachedView(R.id.mapAhead).setVisibility(showVerify ? View.GONE : View.VISIBLE);

        // Listeners are rebound on every call with the report passed in, which need not be the
        // stored one; 0 marks the positive button and 1 the negative one.
        findCachedView(R.id.verifyPositiveButton).setOnClickListener(new MapAlertClickListener(0, this, report));
        findCachedView(R.id.verifyNegativeButton).setOnClickListener(new MapAlertClickListener(1, this, report));
    }

    public final long getVerifyTimestamp() {
        return this.verifyTimestamp;
    }

    public final void setVerifyTimestamp(long verifyTimestamp) {
        this.verifyTimestamp = verifyTimestamp;
    }

    public final BaseReport getReport() {
        return this.report;
    }

    /**
     * These static helpers read and write the distance and accuracy fields of the given view.
     */
    public static final float getDistance(MapAlertViewAhead mapAlertViewAhead) {
        return mapAlertViewAhead.distance;
    }

    public static final float getAccuracy(MapAlertViewAhead mapAlertViewAhead) {
        return mapAlertViewAhead.accuracy;
    }

    public static final void setDistance(MapAlertViewAhead mapAlertViewAhead, float distance) {
        mapAlertViewAhead.distance = distance;
    }

    public static final void setAccuracy(MapAlertViewAhead mapAlertViewAhead, float accuracy) {
        mapAlertViewAhead.accuracy = accuracy;
    }

    /**
     * Static forwarders to the instance methods for callers that only hold the view as an
     * argument.
     */
    public static final void showVerifyOrMapFor(MapAlertViewAhead mapAlertViewAhead, BaseReport report, boolean covered) {
        mapAlertViewAhead.showVerifyOrMap(report, covered);
    }

    public static final void showThanksFor(MapAlertViewAhead mapAlertViewAhead) {
        mapAlertViewAhead.showThanks();
    }

    // Looks up child views by id once and keeps them for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Integer ids are autoboxed as keys.
        View view = (View) this.viewCache.get(viewId);
        // A lookup that finds nothing stores null, and the next call looks it up again, because
        // get returns null for it.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
