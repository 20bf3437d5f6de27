/*
 * Worker whose execute starts a FlagsSaveTask on the worker's executor, which writes night-mode
 * prefs through context.
 */
package app.launch2;

import android.content.Context;

import app.presenter.BaseWorker;

public class PrefsLaunchTask extends BaseWorker {
    public Context context;

    @Override public String getTag() {
        return PrefsLaunchTask.class.getSimpleName();
    }

    @Override public void execute() {
        new FlagsSaveTask(this).executeOnExecutor(getExecutor());
    }
}
