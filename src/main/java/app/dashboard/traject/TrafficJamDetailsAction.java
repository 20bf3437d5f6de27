/*
 * UI-thread step of the average-speed progress update, run with the result that
 * LocationLookupAction computed. If there is a result and the trajectSignal preference is enabled,
 * it shows the remaining distance, the current average speed coloured against the limit, and a
 * percentage progress bar in place of the details text. In every other case it falls back to
 * showAvgSpeedDetails. The holder is reached through owner.owner.owner, which goes from the lookup
 * to the location listener to the holder.
 */
package app.dashboard.traject;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.navigation.checker.NavigationPreferences;
import app.state.AvgSpeedState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import n.a.f.q.preferences.PreferenceStore;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.views.CustomArrowProgressBar;
import nl.talririx.views.DistanceTextView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class TrafficJamDetailsAction extends Lambda implements Function1 {
    /**
     * Shared cell written on the background thread by LocationLookupAction; null means no progress
     * was built.
     */
    public final Ref.ObjectRef report;
    public final LocationLookupAction owner;

    @Override
    public Object invoke(Object obj) {
        if (((AvgSpeedReportViewHolder) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            BaseTrajectReport.ProgressResult progressResult = (BaseTrajectReport.ProgressResult) report.element;
            if (progressResult != null) {
                if (progressResult.hasResult) {
                    // The progress view appears only while this preference is enabled for the
                    // holder's context.
                    PreferenceStore preferenceStore = NavigationPreferences.trajectSignal;
                    Context context = AvgSpeedReportViewHolder.getContext(owner.owner.owner);
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    if (preferenceStore.isEnabled(context)) {
                        // Taken from shared static state, not from the progress result.
                        int avgSpeed = AvgSpeedState.avgSpeedCount;
                        DistanceTextView distanceView = this.owner.owner.owner.titleView.getDistanceView();
                        // Turns off the distance view's own updates so the remaining-distance text
                        // set here stays.
                        distanceView.setUpdates(false);
                        // The remaining distance is rounded to a whole number before formatting,
                        // e.g. 1234.6 becomes 1235.
                        distanceView.setText(AvgSpeedReportViewHolder.formatString(this.owner.owner.owner, R.string.common_another_x, new Object[]{AppUtils.Helpers.formatDistance(distanceView.getContext(), (float) Math.round(progressResult.remainingProgress))}));
                        // An average of zero or less hides the speed text.
                        if (avgSpeed > 0) {
                            NightmodeTextView nightmodeTextView = this.owner.owner.owner.progressText;
                            AvgSpeedReportViewHolder avgSpeedReportViewHolder = this.owner.owner.owner;
                            nightmodeTextView.setText(AvgSpeedReportViewHolder.formatString(avgSpeedReportViewHolder, R.string.x_kmh_avg, new Object[]{String.valueOf(avgSpeed)}));
                            // An average above the limit, e.g. 95 against 90, turns the text to
                            // the warning colour in both day and night mode. At or below the limit
                            // the text keeps its normal colours and the bar is marked positive.
                            nightmodeTextView.setDayTextColorRes(avgSpeed > this.owner.owner.owner.getCurrentReport().asAvgSpeedCheck().getMaxSpeed() ? R.color.warning_color : R.color.report_text_gray);
                            nightmodeTextView.setNightTextColorRes(avgSpeed > this.owner.owner.owner.getCurrentReport().asAvgSpeedCheck().getMaxSpeed() ? R.color.warning_color : R.color.nightmodeWhite);
                            nightmodeTextView.setVisibility(View.VISIBLE);
                            this.owner.owner.owner.progressBar.setPositive(avgSpeed <= this.owner.owner.owner.getCurrentReport().asAvgSpeedCheck().getMaxSpeed());
                        } else {
                            TextView textView = this.owner.owner.owner.progressText;
                            Intrinsics.checkExpressionValueIsNotNull(textView, "reportViewProgressbarText");
                            textView.setVisibility(View.GONE);
                        }
                        // Float percentage of the way through, e.g. currentProgress 750 of
                        // maxProgress 1000 gives 75.
                        float progress = (progressResult.currentProgress / progressResult.maxProgress) * ((float) 100);
                        // Reaching or passing the end, e.g. 1100 of 1000 giving 110, caps the bar
                        // at 100 and shows a remaining distance of 0.
                        if (progress >= ((float) 100)) {
                            progress = 100.0f;
                            this.owner.owner.owner.titleView.getDistanceView().setText(AvgSpeedReportViewHolder.formatString(this.owner.owner.owner, R.string.common_another_x, new Object[]{AppUtils.Helpers.formatDistance(AvgSpeedReportViewHolder.getContext(owner.owner.owner), 0.0f)}));
                        }
                        CustomArrowProgressBar customArrowProgressBar = this.owner.owner.owner.progressBar;
                        customArrowProgressBar.setProgress(progress);
                        customArrowProgressBar.setVisibility(View.VISIBLE);
                        TextView detailsView = this.owner.owner.owner.detailsText;
                        Intrinsics.checkExpressionValueIsNotNull(detailsView, "reportViewDetailsText");
                        // The details text is hidden while the progress bar is visible.
                        detailsView.setVisibility(View.GONE);
                    } else {
                        AvgSpeedReportViewHolder.showAvgSpeedDetails(this.owner.owner.owner);
                    }
                } else {
                    AvgSpeedReportViewHolder.showAvgSpeedDetails(this.owner.owner.owner);
                }
            } else {
                AvgSpeedReportViewHolder.showAvgSpeedDetails(this.owner.owner.owner);
            }
            return Unit.INSTANCE;
        }
    }

    public TrafficJamDetailsAction(LocationLookupAction locationLookupAction, Ref.ObjectRef result) {
        super(1);
        this.owner = locationLookupAction;
        this.report = result;
    }
}
