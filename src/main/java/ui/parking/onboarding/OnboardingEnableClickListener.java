/*
 * Handles the enable-parking action on the onboarding slides. It switches the activity to its main
 * fragment, then logs an analytics event tagged with the slide index.
 */
package ui.parking.onboarding;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingEnableClickListener implements View.OnClickListener {
    public final ParkingOnboardingActivity activity;

    public OnboardingEnableClickListener(ParkingOnboardingActivity parkingOnboardingActivity, boolean z) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        ParkingOnboardingActivity.showMainFragment(this.activity);
        // The slide index is read after showMainFragment, so it reflects any change that call
        // makes.
        int currentSlide = ParkingOnboardingActivity.getCurrentSlide(this.activity);
        AppUtils.Helpers.logEventWithParams("parking walthrough action - slides - tap parkeren inschakelen", new AnalyticsParam[]{new AnalyticsParam("slide", String.valueOf(currentSlide))});
    }
}
