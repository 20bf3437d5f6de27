/*
 * Click handler that marks the loading fragment as finished by the user and then closes its
 * activity, skipping the close when the fragment has no activity.
 */
package app.map.overview;

import android.app.Activity;
import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    public final LoadingFragment fragment;

    public FinishOnClickListener(LoadingFragment loadingFragment) {
        this.fragment = loadingFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.setFinishedByUser(true);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
