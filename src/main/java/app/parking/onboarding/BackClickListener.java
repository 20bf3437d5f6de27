/*
 * On click, goes back from the NL-enabled screen through its activity's back handling. Nothing
 * happens when the fragment has no activity, such as after it is detached.
 */
package app.parking.onboarding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final NlEnabledFragment fragment;

    public BackClickListener(NlEnabledFragment fragment) {
        this.fragment = fragment;
    }
}
