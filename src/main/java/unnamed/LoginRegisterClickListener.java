/*
 * Opens login (mode 0) or registration (mode 1) from the logged-out statistics screen by starting
 * the activity from the fragment with two boolean extras. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.trip.statistics.LoggedOutStatisticsFragment;
import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.controllers.activities.register.RegisterActivity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public LoginRegisterClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                Fragment fragment = (LoggedOutStatisticsFragment) this.fragment;
                // The two branches differ only in the target activity class; both put the same two
                // keys with the same values, so a change to one key or value should be made in
                // both.
                fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class).putExtra("hideFacebookButton", true).putExtra("backToMainOnBackPress", false));
                return;
            case 1:
                Fragment fragment2 = (LoggedOutStatisticsFragment) this.fragment;
                fragment2.startActivity(new Intent(fragment2.getContext(), RegisterActivity.class).putExtra("hideFacebookButton", true).putExtra("backToMainOnBackPress", false));
                return;
            default:
                throw null;
        }
    }
}
