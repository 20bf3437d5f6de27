/*
 * Handles the gender choice on a CompleteProfileGenderFragment. Branch 0 passes Gender.MALE and
 * branch 1 passes Gender.FEMALE to setGender, each with true as the third argument. Other values
 * throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.model.Gender;
import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;

public final class GenderSelectListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    public GenderSelectListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            CompleteProfileGenderFragment.setGender((CompleteProfileGenderFragment) obj, Gender.FEMALE, true);
        } else {
            CompleteProfileGenderFragment.setGender((CompleteProfileGenderFragment) obj, Gender.MALE, true);
        }
    }
}
