/*
 * Handles the result of the name save in the same way as the membership step. A result for a
 * detached fragment is ignored. Otherwise loading is switched off, then a success logs the
 * non-skip analytics event and moves from the name step to the gender step. A failure shows the
 * name error.
 */
package app.ui.completeprofile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.result.ResultCallback;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileNameFragment;

/**
 * Handles the outcome of the name step.
 * <p/>
 * On success the gender step is started, otherwise an error is shown.
 */
public final class NameResultListener implements ResultCallback {
    public final CompleteProfileNameFragment fragment;

    public NameResultListener(CompleteProfileNameFragment completeProfileNameFragment) {
        this.fragment = completeProfileNameFragment;
    }

    @Override
    public final void onOutcome(boolean flag, int i, String s) {
        CompleteProfileNameFragment completeprofilenamefragment;
        View view;
        // Checking isAdded first means setLoading and getView are only reached while the fragment
        // is attached.
        if (fragment.isAdded()) {
            completeprofilenamefragment = fragment;
            completeprofilenamefragment.setLoading(false);
            if (flag) {
                AppUtils.Helpers.logEventWithParams("account - profiel - geslacht", new AnalyticsParam[]{new AnalyticsParam("skip", "false")});
                view = fragment.getView();
                // Without a view there is no NavController to find, so the step change is skipped;
                // the analytics event is still logged.
                if (view != null) {
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_completeProfileNameFragment_to_completeProfileGenderFragment));
                }
            } else {
                CompleteProfileNameFragment.showError(fragment, R.string.name);
            }
        }
    }
}
