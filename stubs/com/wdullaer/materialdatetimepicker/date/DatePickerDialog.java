/**
 * Stand-in for MaterialDateTimePicker's DatePickerDialog: a DialogFragment that shows the platform's
 * date picker dialog, limited to the min and max dates, in the accent colour, and reports the date
 * picked to the OnDateSetListener.
 */
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private int year, monthOfYear, dayOfMonth;
    private Calendar minDate, maxDate;
    private int accentColor = -1;
    private boolean themeDark;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /** The platform picker does not vibrate on taps, so there is nothing to switch off. */
    public void vibrate(boolean vibrate) {
    }

    /** The platform picker has no public way to open on its year list; it opens on the month. */
    public void showYearPickerFirst(boolean yearPickerFirst) {
    }

    public void setMinDate(Calendar calendar) {
        minDate = calendar;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    /**
     * Nothing is kept in the saved state, so a dialog the system re-creates loses its date and
     * limits; the library keeps them.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                themeDark ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Material_Light_Dialog,
                (DatePicker view, int y, int m, int d) -> {
                    if (callBack != null) {
                        callBack.onDateSet(this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);
        DatePicker picker = dialog.getDatePicker();
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        if (accentColor != -1) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(accentColor);
                dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(accentColor);
            });
        }
        return dialog;
    }
}
