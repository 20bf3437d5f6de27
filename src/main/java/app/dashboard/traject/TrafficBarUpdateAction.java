/*
 * UI-thread part of a lane-closed update. Given the lane values from findPoints, it either shows
 * the remaining distance and the progress along the closure, or, when there are no values, clears
 * the distance, re-enables its own updates and hides progress so the details text shows again.
 */
package app.dashboard.traject;

import android.view.View;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrafficBarUpdateAction extends Lambda implements Function1 {
    public final LaneLocationAction owner;
    public final org.jetbrains.anko.AnkoAsyncContext config;
    public final Float[] laneValues;

    @Override
    public Object invoke(Object it) {
        // laneValues[0] drives the progress and laneValues[1] the distance left; the distance
        // view's own updates are switched off while these values drive it.
        if (laneValues != null) {
            owner.holder.holder.titleView.getDistanceView().setUpdates(false);
            // A distance of 0 or less leaves the distance view as it was and hides the progress
            // text instead.
            if (laneValues[1] > 0) {
                TextView distanceView = owner.holder.holder.titleView.getDistanceView();
                // Remaining distance rounded to a multiple of 25
                distanceView.setText(distanceView.getContext().getString(R.string.traject_report_x_left, AppUtils.Helpers.formatDistanceLong(distanceView.getContext(), Math.round(laneValues[1] / 25) * 25, true)));
                distanceView.setVisibility(View.VISIBLE);
            } else {
                owner.holder.holder.progressText.setVisibility(View.GONE);
            }

            // Dividing by 1 leaves the value as it is, so 0.4 becomes 40; a value above 100 is
            // capped and the distance text is cleared.
            float progress = laneValues[0] / 1 * 100f;
            if (progress > 100f) {
                progress = 100f;
                owner.holder.holder.titleView.getDistanceView().setText("");
            }

            owner.holder.holder.progressBar.setProgress(progress);
            owner.holder.holder.progressBar.setVisibility(View.VISIBLE);

            owner.holder.holder.detailsText.setVisibility(View.GONE);
        } else {
            owner.holder.holder.titleView.getDistanceView().setText("");
            owner.holder.holder.titleView.getDistanceView().setUpdates(true);
            owner.holder.holder.progressBar.setVisibility(View.GONE);
            owner.holder.holder.progressBar.setProgress(0f);
            owner.holder.holder.progressText.setVisibility(View.GONE);

            owner.holder.holder.detailsText.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    public TrafficBarUpdateAction(LaneLocationAction owner, org.jetbrains.anko.AnkoAsyncContext config, Float[] laneValues) {
        super(1);
        this.owner = owner;
        this.config = config;
        this.laneValues = laneValues;
    }
}
