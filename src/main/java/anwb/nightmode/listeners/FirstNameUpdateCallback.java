/*
 * Handles the result of saving the first name. It always logs an analytics event keyed
 * "firstName". Only on failure with the fragment still added does it reset the name fields and
 * mark the name field as failed.
 */
package anwb.nightmode.listeners;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.result.ResultCallback;

import lu.rtl.newmedia.rtltrafic.R;

public final class FirstNameUpdateCallback implements ResultCallback {

    public FirstNameUpdateCallback(NameSaveAction nameSaveAction) {
        this.nameAction = nameSaveAction;
    }

    @Override
    public final void onOutcome(boolean success, int resultCode, String message) {
        Helpers.logEventWithParams("account - profiel wijzigen",
                new AnalyticsParam("success", success ? "true" : "false"),
                new AnalyticsParam("key", "firstName"));
        // The isAdded check keeps field resets and error display off a fragment that is no longer
        // attached.
        if (!success && this.nameAction.fragment.isAdded()) {
            this.nameAction.fragment.resetNameFields();
            this.nameAction.fragment.showFieldError(R.string.name);
        }
    }

    public final NameSaveAction nameAction;
}
