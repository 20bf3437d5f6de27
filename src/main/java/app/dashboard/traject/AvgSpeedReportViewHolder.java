/*
 * Shows an average-speed check report as a compact report row whose live progress comes from two
 * bus subscriptions held while the row is attached. Alerted-report updates (ActiveReportsListener)
 * store the active check in avgSpeedCheck. Each location update (LocationListener2) builds a
 * trajectory progress off the main thread, and TrafficJamDetailsAction then draws it or falls back
 * to the details text. Detaching drops both subscriptions. The static helpers let those listener
 * classes reach the holder's state and protected helpers.
 */
package app.dashboard.traject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import rx.schedulers.Schedulers;

import app.event.bus.AlertEventBuses;
import location.LocationBusesKt;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.CustomArrowProgressBar;

public final class AvgSpeedReportViewHolder extends CompactReportHolder implements View.OnAttachStateChangeListener {
    /**
     * Last average-speed check found among the alerted reports, or null; it must equal the current
     * report before any progress is built.
     */
    public AvgSpeedCheck avgSpeedCheck;

    @Override
    public void onViewDetachedFromWindow(View view) {
        subscriptions.unsubscribeAll();
    }

    public AvgSpeedReportViewHolder(ViewGroup parent) {
        super(parent);
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // The holder registers itself, so subscribing and unsubscribing follow the view's
        // attachment to a window.
        itemView.addOnAttachStateChangeListener(this);
    }

    public static final AvgSpeedCheck getAvgSpeedCheck(AvgSpeedReportViewHolder holder) {
        return holder.avgSpeedCheck;
    }

    public static final Context getContext(AvgSpeedReportViewHolder holder) {
        return holder.getContext();
    }

    public static final String formatString(AvgSpeedReportViewHolder holder, int resId, Object... args) {
        return holder.formatString(resId, args);
    }

    public static final void setAvgSpeedCheck(AvgSpeedReportViewHolder holder, AvgSpeedCheck check) {
        holder.avgSpeedCheck = check;
    }

    /**
     * Fallback view state: hides the progress bar and its text, resets progress to 0, and shows
     * the details text instead.
     */
    public static final void showAvgSpeedDetails(AvgSpeedReportViewHolder holder) {
        CustomArrowProgressBar customArrowProgressBar = holder.progressBar;
        customArrowProgressBar.setVisibility(View.GONE);
        customArrowProgressBar.setProgress(0.0f);
        TextView textView = holder.progressText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "reportViewProgressbarText");
        textView.setVisibility(View.GONE);
        TextView detailsView = holder.detailsText;
        Intrinsics.checkExpressionValueIsNotNull(detailsView, "reportViewDetailsText");
        detailsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        subscriptions.add(LocationBusesKt.getBus25M2().subscribe(new LocationListener2(this)));
        subscriptions.add(AlertEventBuses.getBusAlertedReports().subscribeOn(new ActiveReportsListener(this), Schedulers.computation()));
    }

    @Override
    public void updateDetails() {
        TextView textView = detailsText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "reportViewDetailsText");
        BaseReport currentReport = getCurrentReport();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        textView.setText(currentReport.getDescription(context));
        // A maximum speed of 0 leaves the title views as they are; otherwise the limit replaces
        // the icon, e.g. 90 shows the text "90" and hides the icon.
        if (getCurrentReport().asAvgSpeedCheck().getMaxSpeed() != 0) {
            TextView maxSpeedView = titleView.getMaxSpeedView();
            maxSpeedView.setVisibility(View.VISIBLE);
            maxSpeedView.setText(String.valueOf(getCurrentReport().asAvgSpeedCheck().getMaxSpeed()));
            titleView.getIconView().setVisibility(View.GONE);
        }
    }
}
