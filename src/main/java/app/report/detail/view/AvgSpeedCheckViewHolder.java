/*
 * Binds an AvgSpeedCheck report into the shared details layout. The base class inflates that
 * layout and finds the title, content and summary views. bindReport then fills them with a fixed
 * title string, the route name and a formatted summary.
 */
package app.report.detail.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * The RecyclerView ViewHolder used to display an average speed check.
 */
public class AvgSpeedCheckViewHolder extends BaseReportViewHolder {
    public AvgSpeedCheckViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_common);
    }

    @Override public void bindReport(BaseReport report) {
        // The cast throws ClassCastException if the adapter hands this holder any other report
        // type.
        final AvgSpeedCheck avgSpeedCheck = (AvgSpeedCheck) report;

        titleView.setText(R.string.common_trajectcontrole);
        contentView.setText(avgSpeedCheck.getRouteName());
        itemView.getResources().getString(R.string.avg_speed_check_summary);
        // The summary resource takes two arguments, length in meters then maximum speed, each
        // turned into text with String.valueOf before formatting.
        summaryView.setText(itemView.getResources().getString(
            R.string.avg_speed_check_summary,
            String.valueOf(avgSpeedCheck.getLengthInMeters()),
            String.valueOf(avgSpeedCheck.getMaxSpeed()))
        );
    }
}
