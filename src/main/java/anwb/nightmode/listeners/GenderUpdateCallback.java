/*
 * Handles the result of saving the gender. It logs an analytics event keyed "gender". On failure
 * it sets the gender selection back to the value stored in the account and flags the gender field.
 */
package anwb.nightmode.listeners;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.result.ResultCallback;
import app.model.Gender;

import lu.rtl.newmedia.rtltrafic.R;

public final class GenderUpdateCallback implements ResultCallback {

    public GenderUpdateCallback(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onOutcome(boolean success, int resultCode, String message) {
        Helpers.logEventWithParams("account - profiel wijzigen",
                new AnalyticsParam("success", success ? "true" : "false"),
                new AnalyticsParam("key", "gender"));
        if (!success) {
            EditProfileFragment editProfileFragment = this.fragment;
            // The stored gender is an int used as an index into Gender.values(), so 0 selects the
            // first enum constant. The false argument is passed on to updateGenderSelection.
            editProfileFragment.updateGenderSelection(Gender.values()[editProfileFragment.getAccount().getGender()], false);
            this.fragment.showFieldError(R.string.gender);
        }
    }

    public final EditProfileFragment fragment;
}
