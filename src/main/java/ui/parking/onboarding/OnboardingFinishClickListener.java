/*
 * Finishes the onboarding activity on any click of its view without starting another screen,
 * unlike the close listener, which also starts an intent.
 */
package ui.parking.onboarding;

import android.view.View;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingFinishClickListener implements View.OnClickListener {
    public final ParkingOnboardingActivity activity;

    public OnboardingFinishClickListener(ParkingOnboardingActivity parkingOnboardingActivity) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
