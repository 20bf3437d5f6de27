/*
 * Receives the date chosen in the end-date picker and stores it as the export activity's end date.
 * It then shows that date in the end-date label in the default locale's date format. It reaches
 * the activity through the click listener that created it.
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

public final class DateToListener implements DatePickerDialog.OnDateSetListener {
    public final DateToClickListener dateToClickListener;

    public DateToListener(DateToClickListener dateToClickListener) {
        this.dateToClickListener = dateToClickListener;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        TripExportActivity activity = this.dateToClickListener.activity;
        Calendar instance = Calendar.getInstance();
        // Only year, month and day change; the time-of-day fields keep the moment of picking. So
        // an end date of today still lies before the current instant.
        instance.set(year, month, dayOfMonth);
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance().a\u2026fMonth)\n                }");
        activity.setEndDate(instance);
        TextView view = (NightmodeTextView) this.dateToClickListener.activity.findViewById(R.id.activityTripExportDateTo);
        Intrinsics.checkNotNullExpressionValue(view, "activityTripExportDateTo");
        // The label is filled from the activity's stored end date, keeping label and state in
        // step.
        view.setText(DateFormat.getDateInstance().format(this.dateToClickListener.activity.getEndDate().getTime()));
    }
}
