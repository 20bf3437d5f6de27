/*
 * Opens a birthday date picker for the edit-profile screen when its view is clicked. The picker
 * starts at the account's stored birthday, or at the given fallback date when the shown birthday
 * text is the localized "unknown" label. It allows dates from about 100 years ago up to now. The
 * chosen date goes to a BirthdayDateSetListener built around this listener, and later steps reach
 * the fragment and the currentBirthday text through this object's fields.
 */
package anwb.nightmode.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

public final class BirthdayClickListener implements View.OnClickListener {

    public BirthdayClickListener(EditProfileFragment editProfileFragment, String currentBirthday, Date date) {
        this.fragment = editProfileFragment;
        this.currentBirthday = currentBirthday;
        this.defaultDate = date;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getContext();
        // Fragment.getContext is null when the fragment is not attached to a host, and then no
        // picker is shown.
        if (context != null) {
            Calendar instance = Calendar.getInstance();
            // The check compares display text, not a date. When currentBirthday equals the unknown
            // label, the account birthday is not read and defaultDate seeds the calendar.
            instance.setTime(!Intrinsics.areEqual(this.currentBirthday, this.fragment.getString(R.string.unknown)) ? this.fragment.getAccount().getBirthday() : this.defaultDate);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, so March is 2) and
            // DAY_OF_MONTH, in the order the picker expects.
            DatePickerDialog datePicker = DatePickerDialog.newInstance(new BirthdayDateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
            datePicker.setAccentColor(ContextCompat.getColor(context, R.color.datepickercolor));
            datePicker.vibrate(false);
            Calendar instance2 = Calendar.getInstance();
            // 36500 days is 100 years of 365 days. Leap days are not counted, so the earliest date
            // falls a few weeks after the same calendar day 100 years back.
            instance2.setTime(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(36500)));
            datePicker.setMinDate(instance2);
            instance2 = Calendar.getInstance();
            instance2.setTime(new Date(System.currentTimeMillis()));
            // The maximum is the current moment, so a future birthday cannot be picked.
            datePicker.setMaxDate(instance2);
            datePicker.showYearPickerFirst(true);
            Activity activity = this.fragment.getActivity();
            datePicker.show(activity != null ? activity.getFragmentManager() : null, "Datepickerdialog");
        }
    }

    public final EditProfileFragment fragment;
    public final String currentBirthday;
    public final Date defaultDate;
}
