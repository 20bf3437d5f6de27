/*
 * The close action for the onboarding slides. It logs an analytics event with the current slide
 * index, finishes the onboarding activity, and starts the intent it was given. Closing therefore
 * leads to that screen and does not simply return.
 */
package ui.parking.onboarding;

import android.content.Intent;
import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingCloseClickListener implements View.OnClickListener {
    public final ParkingOnboardingActivity activity;
    public final Intent intent;

    public OnboardingCloseClickListener(ParkingOnboardingActivity parkingOnboardingActivity, Intent intent) {
        this.activity = parkingOnboardingActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View it) {
        int currentSlide = ParkingOnboardingActivity.getCurrentSlide(this.activity);
        // The slide index is sent as text; slide 2, for example, is sent as "2".
        AppUtils.Helpers.logEventWithParams("parking walthrough action - slides - tap close", new AnalyticsParam[]{new AnalyticsParam("slide", String.valueOf(currentSlide))});
        this.activity.finish();
        this.activity.startActivity(this.intent);
    }
}
