/*
 * A Function0 that finishes the onboarding activity when invoked and returns Unit. It lets code
 * that expects a Kotlin callback end onboarding the same way OnboardingFinishClickListener does on
 * click.
 */
package ui.parking.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingFinishLambda extends Lambda implements Function0 {
    public final ParkingOnboardingActivity activity;

    public OnboardingFinishLambda(ParkingOnboardingActivity parkingOnboardingActivity) {
        super(0);
        this.activity = parkingOnboardingActivity;
    }

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
