/*
 * Travel-time row: the label and source fill the two name lines, the minimum time becomes the
 * shown travel time colored by the average-time level, and the maximum time becomes a delay line.
 * Times are seconds, split into whole hours and leftover minutes.
 */
package app.traveltime.list;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.dashboard.traject.ClickableReportHolder;
import app.list.item.report.ReportItem;
import app.list.item.report.traveltime.TravelTimeItem;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

public class GenericTravelTimeHolder extends ClickableReportHolder {

    public final TextView fromNameText;
    public final TextView travelTimeText;
    public final TextView toNameText;
    public final TextView totalDelayText;

    public GenericTravelTimeHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_generic_travel_time);
        fromNameText = (TextView) findChildView(R.id.fromName);
        travelTimeText = (TextView) findChildView(R.id.actualTravelTime);
        toNameText = (TextView) findChildView(R.id.toName);
        totalDelayText = (TextView) findChildView(R.id.totalDelay);
    }

    @Override public void bindItem(ReportItem item, boolean updateDistance) {
        TravelTimeItem data = (TravelTimeItem) item;
        final GenericTravelTime travelTime = data.report;

        fromNameText.setText(travelTime.getLabel());
        toNameText.setText(travelTime.getSource());

        // The delay line is hidden when the max time in minutes is a whole multiple of 60,
        // including 0; for example, 900 s is 15 minutes and shows the line, while 0 s hides it.
        double remainder = travelTime.getMaxTime() / 60D;

        remainder = remainder % 60;

        if(remainder == 0) {
            totalDelayText.setVisibility(View.GONE);
        }
        else {
            totalDelayText.setVisibility(View.VISIBLE);
        }

        // Example: 4500 s gives 1 hour with 900 s left, which is 15 minutes, so both the hour and
        // minute strings are shown; under an hour, only a leading space and the minutes appear.
        long minTimeHours = TimeUnit.SECONDS.toHours(travelTime.getMinTime());
        long minTimeMinutes = TimeUnit.SECONDS.toMinutes(travelTime.getMinTime() - TimeUnit.HOURS.toSeconds(minTimeHours));

        travelTimeText.setText(
                (minTimeHours > 0 ? formatString(R.string.x_hour, String.valueOf(minTimeHours)) : "") +
                " " + formatString(R.string.x_min, String.valueOf(minTimeMinutes))
                );

        // Levels 1 to 4 each pick a fixed color; 0 and any other value use the default color.
        switch (travelTime.getAverageTime()) {
            case 4:
                travelTimeText.setTextColor(Color.parseColor("#ff2d55"));
                break;
            case 3:
                travelTimeText.setTextColor(Color.parseColor("#ff9b00"));
                break;
            case 2:
                travelTimeText.setTextColor(Color.parseColor("#fecb2f"));
                break;
            case 1:
                travelTimeText.setTextColor(Color.parseColor("#81c921"));
                break;
            case 0:
            default:
                travelTimeText.setTextColor(Color.parseColor("#171f2c"));
                break;
        }

        long maxTimeHours = TimeUnit.SECONDS.toHours(travelTime.getMaxTime());
        long maxTimeMinutes = TimeUnit.SECONDS.toMinutes(travelTime.getMaxTime() - TimeUnit.HOURS.toSeconds(maxTimeHours));

        // The hour part is added only when the max time reaches a full hour, and it is always
        // followed by the minutes.
        totalDelayText.setText(itemView.getResources().getString(R.string.common_delay) +
                (maxTimeHours > 0 ? " " + formatString(R.string.x_hour, String.valueOf(maxTimeHours)) : "") +
                " " + formatString(R.string.x_min, String.valueOf(maxTimeMinutes))
        );

        // Clears any click listener the row view carried, so taps on this row trigger no action.
        itemView.setOnClickListener(null);

    }
}
