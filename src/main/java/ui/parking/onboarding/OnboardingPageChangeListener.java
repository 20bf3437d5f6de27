/*
 * Tracks the visible onboarding slide. Each time the ViewPager selects a page, it stores the
 * position in the activity, where the close and enable listeners read it back through
 * getCurrentSlide. It also logs a slide view event. The scroll callbacks are empty, so only page
 * selection has an effect.
 */
package ui.parking.onboarding;

import androidx.viewpager.widget.ViewPager;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ParkingOnboardingActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public OnboardingPageChangeListener(ParkingOnboardingActivity parkingOnboardingActivity, boolean z) {
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public void onPageSelected(int position) {
        ParkingOnboardingActivity.setCurrentSlide(this.activity, position);
        AppUtils.Helpers.logEventWithParams("parking walkthrough view - slides", new AnalyticsParam[]{new AnalyticsParam("slide", String.valueOf(position))});
    }
}
