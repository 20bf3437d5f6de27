/*
 * Timer task with the same effect as FinishOnClickListener: it flags the loading fragment as
 * finished by the user, then finishes its activity if there is one.
 */
package app.map.overview;

import android.app.Activity;

import java.util.TimerTask;

public final class FinishTimerTask extends TimerTask {
    public final LoadingFragment fragment;

    @Override
    public final void run() {
        this.fragment.setFinishedByUser(true);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public FinishTimerTask(LoadingFragment loadingFragment) {
        this.fragment = loadingFragment;
    }
}
