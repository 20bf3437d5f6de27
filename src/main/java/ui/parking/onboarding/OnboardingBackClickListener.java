/*
 * Makes its view the onboarding back button by forwarding each click to
 * ParkingOnboardingActivity.onBackPressed, which is the path the system back key follows.
 */
package ui.parking.onboarding;

import android.view.View;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingBackClickListener implements View.OnClickListener {
    public final ParkingOnboardingActivity activity;

    public OnboardingBackClickListener(ParkingOnboardingActivity parkingOnboardingActivity) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
