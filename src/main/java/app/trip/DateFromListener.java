/*
 * Receives the date chosen in the start-date picker and stores it as the export activity's start
 * date. It then shows that date in the start-date label in the default locale's date format. It
 * reaches the activity through the click listener that created it, so each picker opening has its
 * own listener.
 */
package app.trip;

import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripExportActivity;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.jvm.internal.Intrinsics;

public final class DateFromListener implements DatePickerDialog.OnDateSetListener {
    public final DateFromClickListener dateFromClickListener;

    public DateFromListener(DateFromClickListener dateFromClickListener) {
        this.dateFromClickListener = dateFromClickListener;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        TripExportActivity activity = this.dateFromClickListener.activity;
        Calendar instance = Calendar.getInstance();
        // Because the calendar comes from getInstance(), only year, month and day are replaced.
        // Hour, minute and second stay at the moment the date is picked, not midnight. The month
        // arrives zero-based from the picker, the same as Calendar expects.
        instance.set(year, month, dayOfMonth);
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance().a\u2026fMonth)\n                }");
        activity.setStartDate(instance);
        TextView view = (NightmodeTextView) this.dateFromClickListener.activity.findViewById(R.id.activityTripExportDateFrom);
        Intrinsics.checkNotNullExpressionValue(view, "activityTripExportDateFrom");
        // The label text is read back from the activity's stored start date rather than the local
        // calendar, so it shows whatever the activity kept.
        view.setText(DateFormat.getDateInstance().format(this.dateFromClickListener.activity.getStartDate().getTime()));
    }
}
