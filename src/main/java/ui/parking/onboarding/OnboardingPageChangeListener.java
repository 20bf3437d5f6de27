package ui.parking.onboarding;

import androidx.viewpager.widget.ViewPager;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ParkingOnboardingActivity activity;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * The boolean argument is accepted but not stored.
     */
    public OnboardingPageChangeListener(ParkingOnboardingActivity parkingOnboardingActivity, boolean z) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public void onPageSelected(int i) {
        // Stores the slide before logging so that close and enable events report the same index.
        ParkingOnboardingActivity.setCurrentSlide(this.activity, i);
        AppUtils.Helpers.logEventWithParams("parking walkthrough view - slides", new AnalyticsParam[]{new AnalyticsParam("slide", String.valueOf(i))});
    }
}
