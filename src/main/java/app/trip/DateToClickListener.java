/*
 * Opens a date picker for the end of the export range, set to the activity's current end date. It
 * is bounded by the current start date and today. DateToListener receives the result.
 */
package app.trip;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripExportActivity;

public final class DateToClickListener implements View.OnClickListener {
    public final TripExportActivity activity;
    public final Activity context;

    public DateToClickListener(TripExportActivity tripExportActivity, Activity activity) {
        this.activity = tripExportActivity;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        // Field numbers 1, 2 and 5 give year, zero-based month and day of month, matching
        // newInstance's parameter order.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DateToListener(this), this.activity.getEndDate().get(1), this.activity.getEndDate().get(2), this.activity.getEndDate().get(5));
        dialog.setAccentColor(ContextCompat.getColor(this.context, R.color.datepickercolor));
        // The minimum is the start date as it stands when the picker opens, so an end date before
        // the chosen start cannot be picked.
        dialog.setMinDate(this.activity.getStartDate());
        dialog.setMaxDate(Calendar.getInstance());
        dialog.vibrate(false);
        dialog.show(this.context.getFragmentManager(), "");
    }
}
