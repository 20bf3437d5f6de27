/*
 * Handles the end screen's login button: logs a specific event and a generic button-tapped event
 * tagged Login, then opens LoginActivity on top of the walkthrough.
 */
package app.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final WalkthroughEndFragment fragment;

    public LoginClickListener(WalkthroughEndFragment walkthroughEndFragment) {
        this.fragment = walkthroughEndFragment;
    }

    public final void onClick(View view) {
        AppUtils.Helpers.logEvent("walkthrough - action - login button tapped");
        AppUtils.Helpers.logEventWithParams("walkthrough - action - button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Login")});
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
        // Unlike finishWalkthrough, this does not finish the host activity, so it stays below
        // LoginActivity in the back stack; the null Bundle means no launch options are passed.
        walkthroughEndFragment.startActivity(new Intent(walkthroughEndFragment.getContext(), LoginActivity.class), (Bundle) null);
    }
}
