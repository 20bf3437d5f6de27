package app.parking.onboarding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Close button after signing in: opens the screen the parking flow was started for, if any, and
 * ends the onboarding.
 */
public final class ParkingCloseClickListener implements View.OnClickListener {
    public final SignInCompletedFragment fragment;
    public final Intent targetIntent;

    public ParkingCloseClickListener(SignInCompletedFragment fragment, Intent targetIntent) {
        this.fragment = fragment;
        this.targetIntent = targetIntent;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // Without a target the onboarding simply closes.
            if (this.targetIntent != null) {
                activity.startActivity(this.targetIntent);
            }
            // Finishing after starting the target keeps the onboarding out of the back stack.
            activity.finish();
        }
    }
}
