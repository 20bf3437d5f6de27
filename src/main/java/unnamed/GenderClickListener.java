/*
 * Sets the profile gender from a click: mode 0 passes Gender.MALE and mode 1 Gender.FEMALE to
 * EditProfileFragment.updateGender, each with the flag true. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.model.Gender;
import anwb.nightmode.listeners.EditProfileFragment;

public final class GenderClickListener implements View.OnClickListener {
    /**
     * Cast to EditProfileFragment on each click, although the constructor accepts any Object.
     */
    public final Object fragment;
    public final int mode;

    public GenderClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                EditProfileFragment.updateGender((EditProfileFragment) fragment, Gender.MALE, true);
                return;
            case 1:
                EditProfileFragment.updateGender((EditProfileFragment) fragment, Gender.FEMALE, true);
                return;
            default:
                throw null;
        }
    }
}
