/*
 * Handles the end screen's register button: logs a specific event and a generic button-tapped
 * event tagged Register, then opens RegisterActivity on top of the walkthrough.
 */
package app.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public final class RegisterClickListener implements View.OnClickListener {

    public final WalkthroughEndFragment fragment;

    public RegisterClickListener(WalkthroughEndFragment walkthroughEndFragment) {
        this.fragment = walkthroughEndFragment;
    }

    public final void onClick(View view) {
        AppUtils.Helpers.logEvent("walkthrough - action - register button tapped");
        AppUtils.Helpers.logEventWithParams("walkthrough - action - button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Register")});
        FragmentActivity activity = this.fragment.getActivity();
        // Only a WalkthroughActivity host has closeAppOnDestroy set to false; with any other host
        // or no host the reference becomes null and this step is skipped.
        if (!(activity instanceof WalkthroughActivity)) {
            activity = null;
        }
        WalkthroughActivity walkthroughActivity = (WalkthroughActivity) activity;
        if (walkthroughActivity != null) {
            walkthroughActivity.setCloseAppOnDestroy(false);
        }
        WalkthroughEndFragment walkthroughEndFragment = this.fragment;
        // The host activity is not finished, unlike in finishWalkthrough, so it stays below
        // RegisterActivity in the back stack; the null Bundle means no launch options are passed.
        walkthroughEndFragment.startActivity(new Intent(walkthroughEndFragment.getContext(), RegisterActivity.class), (Bundle) null);
    }
}
