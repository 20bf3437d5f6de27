/*
 * Starts a GPS settings check when the alert is tapped. It asks the hosting main drawer activity
 * for its GPS checker and calls connect on it.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.location.GpsSettingsChecker;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.views.InformationAlertView;

public final class ValidateGpsClickListener implements View.OnClickListener {
    public final InformationAlertView informationAlertView;

    public ValidateGpsClickListener(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public final void onClick(View view) {
        GpsSettingsChecker validateGPSManager;
        Context context = this.informationAlertView.getContext();
        // If the view's context is not a MainDrawerActivity, or that activity returns no checker,
        // the click does nothing instead of throwing.
        if (!(context instanceof MainDrawerActivity)) {
            context = null;
        }
        MainDrawerActivity mainDrawerActivity = (MainDrawerActivity) context;
        if (mainDrawerActivity != null && (validateGPSManager = mainDrawerActivity.getValidateGPSManager()) != null) {
            validateGPSManager.connect();
        }
    }
}
