/*
 * Handles the outcome of saving the gender step. A success does nothing, and the int and String
 * arguments are never read. A failure puts the fragment's selection back to the gender stored on
 * the account and shows the gender error.
 */
package app.ui.completeprofile;

import lu.rtl.newmedia.rtltrafic.R;

import app.result.ResultCallback;
import app.model.Gender;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;

/**
 * On failure, resets the selection to the account's gender and shows an error.
 */
public final class GenderResultListener implements ResultCallback {
    /**
     * Fragment whose selection is rolled back and on which the error is shown.
     */
    public final CompleteProfileGenderFragment fragment;

    public GenderResultListener(CompleteProfileGenderFragment completeProfileGenderFragment) {
        this.fragment = completeProfileGenderFragment;
    }

    @Override
    public final void onOutcome(boolean flag, int i, String s) {
        CompleteProfileGenderFragment completeprofilegenderfragment;
        if (!flag) {
            completeprofilegenderfragment = fragment;
            // The account's gender number is used as an index into Gender.values(), so it must lie
            // between 0 and the number of constants minus one or the lookup throws. The false
            // argument is passed as is to setGender.
            CompleteProfileGenderFragment.setGender(completeprofilegenderfragment, Gender.values()[CompleteProfileGenderFragment.getAccount(completeprofilegenderfragment).getGender()], false);
            CompleteProfileGenderFragment.showError(completeprofilegenderfragment, R.string.gender);
        }
    }
}
