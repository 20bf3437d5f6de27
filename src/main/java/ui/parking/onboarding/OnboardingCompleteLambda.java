/*
 * Combines two onboarding checks through two shared BooleanRef flags, such as those set by
 * LicensePlateCheckLambda and PaymentCheckLambda. A call does nothing until both flags are true,
 * so the first check to finish is a no-op and the second one triggers the screen. It then switches
 * the activity into its completed mode, runs the optional callback, and shows the sign-in
 * completed fragment.
 */
package ui.parking.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.core.AppUtilsKt;
import app.parking.onboarding.SignInCompletedFragment;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

public final class OnboardingCompleteLambda extends Lambda implements Function0 {
    public final ParkingOnboardingActivity activity;
    public final SignInCompletedFragment completedFragment;
    public final Ref.BooleanRef licensePlateState;
    public final Function0 onComplete;
    public final Ref.BooleanRef paymentState;

    public OnboardingCompleteLambda(ParkingOnboardingActivity parkingOnboardingActivity, Ref.BooleanRef booleanRef, Ref.BooleanRef booleanRef2, Function0 function0, SignInCompletedFragment signInCompletedFragment) {
        super(0);
        this.activity = parkingOnboardingActivity;
        this.licensePlateState = booleanRef;
        this.paymentState = booleanRef2;
        this.onComplete = function0;
        this.completedFragment = signInCompletedFragment;
    }

    @Override
    public Object invoke() {
        // Runs once both checks have finished
        if (this.licensePlateState.element && this.paymentState.element) {
            ParkingOnboardingActivity.setRotterdam(this.activity, true);
            this.activity.hideStatusBar();
            ParkingOnboardingActivity.setupCloseButton(this.activity, true);
            Function0 function0 = this.onComplete;
            // onComplete may be null, and when present it runs before the completed fragment is
            // added.
            if (function0 != null) {
                function0.invoke();
            }
            ParkingOnboardingActivity parkingOnboardingActivity = this.activity;
            int i = R.id.fragmentContainer;
            SignInCompletedFragment signInCompletedFragment = this.completedFragment;
            // The fragment's state decides the helper's boolean flag, and that state may have been
            // set to NO_LICENSE_PLATE by the plate check. The flag is true only for
            // NO_LICENSE_PLATE and false for every other state.
            AppUtilsKt.addFragmentWithAnimation(parkingOnboardingActivity, i, signInCompletedFragment, signInCompletedFragment.getCompleteState() == SignInCompletedFragment.CompleteState.NO_LICENSE_PLATE, null);
        }
        return Unit.INSTANCE;
    }
}
