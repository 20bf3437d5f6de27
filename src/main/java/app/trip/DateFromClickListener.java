/*
 * Opens a date picker for the start of the export range, set to the export activity's current
 * start date. The earliest allowed date is fixed and the latest is today. DateFromListener
 * receives the picked date and writes it back into the activity.
 */
package app.trip;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripExportActivity;

public final class DateFromClickListener implements View.OnClickListener {
    public final TripExportActivity activity;
    public final Activity context;

    public DateFromClickListener(TripExportActivity tripExportActivity, Activity activity) {
        this.activity = tripExportActivity;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        // Calendar field numbers 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, the
        // argument order newInstance takes, so the dialog opens on the stored start date.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DateFromListener(this), this.activity.getStartDate().get(1), this.activity.getStartDate().get(2), this.activity.getStartDate().get(5));
        dialog.setAccentColor(ContextCompat.getColor(this.context, R.color.datepickercolor));
        Calendar instance = Calendar.getInstance();
        // A fixed lower bound; set() changes only year, month and day, so the time of day stays
        // that of Calendar.getInstance().
        instance.set(2017, 1, 1);
        dialog.setMinDate(instance);
        // The upper bound is the moment of the click, so no future start date can be picked.
        dialog.setMaxDate(Calendar.getInstance());
        dialog.vibrate(false);
        dialog.show(this.context.getFragmentManager(), "");
    }
}
