/*
 * Handles the click that skips the gender step. It logs the skip analytics event, navigates to the
 * main drawer action while the fragment still has a view, then finishes the hosting activity if
 * there is one. Each step has its own guard, so a missing view still lets the activity close.
 */
package app.ui.completeprofile;

import androidx.navigation.Navigation;
import android.app.Activity;
import android.view.View;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;

/**
 * Skips this step: logs the skip, leaves the flow and closes the activity.
 */
public final class SkipGenderClickListener implements View.OnClickListener {
    public final CompleteProfileGenderFragment fragment;

    public SkipGenderClickListener(CompleteProfileGenderFragment completeProfileGenderFragment) {
        this.fragment = completeProfileGenderFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        // The skip value is "true" here, as opposed to the "false" that the result listeners log
        // when a step is saved.
        AppUtils.Helpers.logEventWithParams("account - profiel - geslacht", new AnalyticsParam[]{new AnalyticsParam("skip", "true")});
        // The click's view parameter is overwritten with the fragment's root view, which the
        // NavController lookup needs.
        view = fragment.getView();
        if (view != null) {
            Navigation.findNavController(view).navigate(AppUtilsKt.mainDrawerAction());
        }
        activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
