/*
 * Handles the end screen's no-account continue button: logs a specific event and a generic
 * button-tapped event, then leaves the walkthrough through the same finishWalkthrough path as the
 * close icon.
 */
package app.walkthrough;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

public final class ContinueClickListener implements View.OnClickListener {

    public final WalkthroughEndFragment fragment;

    public ContinueClickListener(WalkthroughEndFragment walkthroughEndFragment) {
        this.fragment = walkthroughEndFragment;
    }

    public final void onClick(View view) {
        AppUtils.Helpers.logEvent("walkthrough - action - continue button tapped");
        // The Button parameter tells this tap apart from Register, Login and Facebook continue,
        // which log the same event name.
        AppUtils.Helpers.logEventWithParams("walkthrough - action - button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Continue")});
        WalkthroughEndFragment.finishWalkthrough(this.fragment);
    }
}
