package app.trip;

import android.app.Activity;
import android.view.View;

import b.h.b.a_2;

import f.p.a.a.d_2;

import java.util.Calendar;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripExportActivity;

/**
 * Opens the end-date picker pre-set to the current end date.
 */
public final class DateToClickListener implements View.OnClickListener {
    public final TripExportActivity activity;
    public final Activity context;

    public DateToClickListener(TripExportActivity tripExportActivity, Activity activity) {
        this.activity = tripExportActivity;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        d_2 dialog = d_2.a(new DateToListener(this), this.activity.getEndDate().get(1), this.activity.getEndDate().get(2), this.activity.getEndDate().get(5));
        dialog.A = a_2.a(this.context, R.color.datepickercolor);
        // The earliest end date is the current start date, so the range can't be reversed from
        // this picker.
        dialog.b(this.activity.getStartDate());
        dialog.a(Calendar.getInstance());
        dialog.B = false;
        dialog.show(this.context.getFragmentManager(), "");
    }
}
