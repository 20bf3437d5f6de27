/*
 * Shows a traffic jam report as a compact report row. On attach it switches to the details text,
 * titles the row with the delay in minutes, and subscribes to location updates
 * (TrajectLocationCallback) and route updates (ReportUpdateListener); detaching drops both
 * subscriptions. updateDetails fills in the length, the road and the alert reason.
 * resetProgressBar returns the row to its non-progress state and turns the distance view's own
 * updates back on. The static helpers give the listener classes access to the holder.
 */
package app.dashboard.traject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.LocalizedText;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtilsKt;
import app.event.bus.RouteEventBuses;
import location.LocationBusesKt;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.views.CompactReportTitleView;
import nl.talririx.views.CustomArrowProgressBar;
import nl.talririx.views.DistanceTextView;

public final class ReportDetailsViewHolder extends CompactReportHolder implements View.OnAttachStateChangeListener {
    @Override
    public void onViewDetachedFromWindow(View view) {
        subscriptions.unsubscribeAll();
    }

    public ReportDetailsViewHolder(ViewGroup parent) {
        super(parent);
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Registering itself ties the subscriptions made in onViewAttachedToWindow to the time the
        // view spends in a window.
        itemView.addOnAttachStateChangeListener(this);
    }

    public static final void setProgressVisible(ReportDetailsViewHolder holder, boolean visible) {
    }

    public static final Context getContext(ReportDetailsViewHolder holder) {
        return holder.getContext();
    }

    public static final String formatString(ReportDetailsViewHolder holder, int resId, Object... args) {
        return holder.formatString(resId, args);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Each attach starts from the plain state, with progress hidden and details shown.
        FrameLayout frameLayout = progressBar;
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "reportViewProgressbar");
        frameLayout.setVisibility(View.GONE);
        TextView textView = detailsText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "reportViewDetailsText");
        textView.setVisibility(View.VISIBLE);
        TrafficJam trafficJam = getCurrentReport().asTrafficJam();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The delay is computed fresh on each attach from the jam and the context, e.g. a delay of
        // 12 fills x_minutes_delay with "12".
        String delay = String.valueOf(AppUtilsKt.calculateDelay(trafficJam, context));
        titleView.getTitleView().setText(formatString(R.string.x_minutes_delay, new Object[]{delay}));
        // Both subscriptions go into the shared set that onViewDetachedFromWindow clears.
        subscriptions.add(LocationBusesKt.getBus25M2().subscribe(new TrajectLocationCallback(this)));
        subscriptions.add(RouteEventBuses.getBusUpdated2().subscribe(new ReportUpdateListener(this)));
    }

    @Override
    public void updateDetails() {
        // The length in km is formatted with one decimal, e.g. 12.34 gives "12.3", and then passed
        // through common_length_km.
        Object[] lengthArgs = {getCurrentReport().asTrafficJam().getLengthKm()};
        String length = LocalizedText.format(lengthArgs, lengthArgs.length, "%.1f", "java.lang.String.format(this, *args)");
        String details = formatString(R.string.common_length_km, new Object[]{length});
        // A null or empty road leaves the length text alone; otherwise a space and the road are
        // appended.
        if (!TextUtils.isEmpty(getCurrentReport().asTrafficJam().getRoad())) {
            StringBuilder sb = new StringBuilder();
            sb.append(details);
            sb.append(" ");
            sb.append(getCurrentReport().asTrafficJam().getRoad());
            details = sb.toString();
        }
        detailsText.setText(details);
        TrafficJam trafficJam = getCurrentReport().asTrafficJam();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        CharSequence alertMessage = trafficJam.getAlertMessage(context);
        // An empty alert message hides the reason line, so a recycled row does not keep an older
        // reason.
        if (alertMessage.length() > 0) {
            TextView textView = reasonText;
            textView.setVisibility(View.VISIBLE);
            textView.setText(alertMessage);
        } else {
            TextView reasonView = reasonText;
            Intrinsics.checkExpressionValueIsNotNull(reasonView, "reportViewReasonText");
            reasonView.setVisibility(View.GONE);
        }
        titleView.setBindText(false);
    }

    /**
     * Hides and zeroes the progress bar, lets the distance view update on its own again, shows the
     * details text and rewrites the delay title from the current jam.
     */
    public static final void resetProgressBar(ReportDetailsViewHolder holder) {
        CustomArrowProgressBar customArrowProgressBar = holder.progressBar;
        customArrowProgressBar.setVisibility(View.GONE);
        customArrowProgressBar.setProgress(0.0f);
        DistanceTextView distanceView = holder.titleView.getDistanceView();
        distanceView.setUpdates(true);
        TextView textView = holder.detailsText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "reportViewDetailsText");
        textView.setVisibility(View.VISIBLE);
        CompactReportTitleView compactReportTitleView = holder.titleView;
        TextView titleTextView = compactReportTitleView.getTitleView();
        Object[] args = new Object[1];
        TrafficJam trafficJam = holder.getCurrentReport().asTrafficJam();
        Context context = compactReportTitleView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The delay is recomputed here with the title view's context, in the same format as on
        // attach.
        args[0] = String.valueOf(AppUtilsKt.calculateDelay(trafficJam, context));
        titleTextView.setText(holder.formatString(R.string.x_minutes_delay, args));
    }
}
