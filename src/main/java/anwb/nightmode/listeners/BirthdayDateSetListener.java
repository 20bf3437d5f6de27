package anwb.nightmode.listeners;

import java.util.Calendar;

public final class BirthdayDateSetListener implements f.p.a.a.d_2.b_2 {

    public BirthdayDateSetListener(BirthdayClickListener birthdayClickListener) {
        this.clickHandler = birthdayClickListener;
    }

    @Override
    public final void a(f.p.a.a.d_2 dialog, int year, int month, int dayOfMonth) {
        // Calendar.getInstance never returns null, so the null checks here are defensive only.
        Calendar instance = Calendar.getInstance();
        if (instance != null) {
            // Month is zero-based, as passed through from the picker.
            instance.set(year, month, dayOfMonth);
        }
        EditProfileFragment.getAccount(this.clickHandler.fragment).filterByBirthday(instance != null ? instance.getTime() : null, new BirthdayUpdateCallback(this, instance));
    }

    public final BirthdayClickListener clickHandler;
}
