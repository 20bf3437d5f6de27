/*
 * Whenever the onboarding activity's fragment back stack changes, asks the activity to update its
 * navigation icon, so the icon follows the fragment being shown.
 */
package ui.parking.onboarding;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

import androidx.fragment.app.FragmentManager;

public final class OnboardingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final ParkingOnboardingActivity activity;

    public OnboardingBackStackListener(ParkingOnboardingActivity parkingOnboardingActivity) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public final void onBackStackChanged() {
        ParkingOnboardingActivity.updateNavigationIcon(this.activity);
    }
}
