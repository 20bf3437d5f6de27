/*
 * Binds a bridge-closed item into the dashboard card, despite the lane-closed name. It sets a
 * fixed icon and title, then asks reportBridgeClosedTimes for the bridge's timing. The callback it
 * passes writes the total duration, the current progress and a duration text into the progress bar
 * and subtitle.
 */
package app.dashboard.traject.cits;

import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.bridge.CitsBridgeClosedItem;
import app.report.util.ReportExtensionsKt;

public class CitsLaneClosedViewHolder extends ClickableReportHolder {

    private static final String TAG = CitsLaneClosedViewHolder.class.getSimpleName();

    public ImageView iconView = (ImageView) findChildView(R.id.imgIcon);
    public TextView titleView = (TextView) findChildView(R.id.lblDashboardTitle);
    public TextView subtitleView = (TextView) findChildView(R.id.lblSubtitle);
    public ProgressBar progressBar = (ProgressBar) findChildView(R.id.progress);

    public CitsLaneClosedViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_dashboard_cits);
    }

    @Override
    public void bindItem(ReportItem item, boolean isInitialBinding) {
        CitsBridgeClosedItem bridgeItem = (CitsBridgeClosedItem) item;
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bridge_closed));
        titleView.setText(getString(R.string.cits_bridge_open));
        ReportExtensionsKt.reportBridgeClosedTimes(bridgeItem.bridge, itemView.getContext(),
                (progress, totalDuration, progressDuration) -> {
                    // Max is set before progress, because ProgressBar clamps progress to the
                    // current max and an older, smaller max would cut it off.
                    progressBar.setMax(totalDuration);
                    // intValue truncates, so a progress of 7.9 is shown as 7.
                    progressBar.setProgress(progress.intValue());
                    subtitleView.setText(progressDuration);
                    return null;
                });
    }
}
