/*
 * Takes the date chosen in the birthday picker and sends it to the account as the new birthday. It
 * hands over a BirthdayUpdateCallback that holds this listener, which gives it the fragment, and
 * the calendar, which gives it the chosen date.
 */
package anwb.nightmode.listeners;

import java.util.Calendar;

public final class BirthdayDateSetListener implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    public BirthdayDateSetListener(BirthdayClickListener birthdayClickListener) {
        this.clickHandler = birthdayClickListener;
    }

    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        if (instance != null) {
            // set(year, month, day) keeps the time of day from getInstance. The month uses the
            // same zero-based convention that the picker was opened with.
            instance.set(year, month, dayOfMonth);
        }
        this.clickHandler.fragment.getAccount().updateBirthday(instance != null ? instance.getTime() : null, new BirthdayUpdateCallback(this, instance));
    }

    public final BirthdayClickListener clickHandler;
}
