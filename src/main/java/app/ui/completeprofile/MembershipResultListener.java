/*
 * Handles the result of the membership save. If the fragment is still attached, loading is
 * switched off first. A success then logs the non-skip analytics event and moves from the
 * membership step to the gender step, and a failure shows the membership error. A result that
 * arrives after the fragment was detached is dropped entirely, including the loading reset.
 */
package app.ui.completeprofile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.result.ResultCallback;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileMembershipFragment;

/**
 * Handles the outcome of the membership step: on success goes on to the gender step,
 * otherwise shows an error.
 */
public final class MembershipResultListener implements ResultCallback {
    public final CompleteProfileMembershipFragment fragment;

    public MembershipResultListener(CompleteProfileMembershipFragment completeProfileMembershipFragment) {
        this.fragment = completeProfileMembershipFragment;
    }

    @Override
    public final void onOutcome(boolean flag, int i, String s) {
        CompleteProfileMembershipFragment completeprofilemembershipfragment;
        View view;
        // The isAdded guard keeps a late result from touching the views or navigation of a
        // detached fragment.
        if (fragment.isAdded()) {
            completeprofilemembershipfragment = fragment;
            completeprofilemembershipfragment.setLoading(false);
            if (flag) {
                AppUtils.Helpers.logEventWithParams("account - profiel - geslacht", new AnalyticsParam[]{new AnalyticsParam("skip", "false")});
                view = fragment.getView();
                // getView() is null once the view is gone; navigation is then skipped silently,
                // but the analytics event above has already been logged.
                if (view != null) {
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_completeProfileMembershipFragment_to_completeProfileGenderFragment));
                }
            } else {
                CompleteProfileMembershipFragment.showError(fragment, R.string.membership);
            }
        }
    }
}
