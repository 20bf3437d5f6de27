/*
 * Handles a tap on the sign-in completed screen by branching on the fragment's completeState. On
 * SUCCESS it finishes the hosting activity and starts the activity that ParkingIntents builds for
 * the walkthrough key. On NO_LICENSE_PLATE it calls the host's superBackPressed, and on
 * NO_PAYMENT_METHOD it calls showFinishScreen. Both of those host calls happen only when the
 * fragment is attached to a ParkingOnboardingActivity.
 */
package app.parking.onboarding;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.licenseplate.ParkingIntents;
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;

/**
 * Click listener for [SignInCompletedFragment],
 * depending on the fragment's complete state.
 */
public final class ParkingOnboardingClickListener implements View.OnClickListener {

    public final SignInCompletedFragment fragment;

    public ParkingOnboardingClickListener(SignInCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A state that matches none of these cases falls through the switch and the tap does
        // nothing.
        switch (fragment.completeState) {
            case SUCCESS:
                Activity activity = fragment.getActivity();
                if (activity != null) {

                    // The host is finished before the next screen starts, so the new screen
                    // replaces it instead of stacking on top of it.
                    activity.finish();
                    ParkingIntents intents = ParkingIntents.instance;
                    activity.startActivity(
                            intents.createIntent(activity, "OpenParkingWalkThroughFragment")
                    );
                }
                break;
            case NO_LICENSE_PLATE:
                FragmentActivity _activity;

                // instanceof is false for null, so a detached fragment (null activity) and a host
                // of another type both end as null here.
                if (!((_activity = fragment.getActivity()) instanceof ParkingOnboardingActivity)) {
                    _activity = null;
                }
                if (_activity != null) {
                    ((ParkingOnboardingActivity)_activity).superBackPressed();
                }
                break;

            case NO_PAYMENT_METHOD:
                FragmentActivity _activity1;

                if (!((_activity1 = fragment.getActivity()) instanceof ParkingOnboardingActivity)) {
                    _activity1 = null;
                }
                if (_activity1 != null) {
                    ((ParkingOnboardingActivity)_activity1).showFinishScreen();
                }
        }
    }
}
