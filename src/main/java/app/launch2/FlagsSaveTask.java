/*
 * AsyncTask that works on its background thread and then on the main thread. In the background it
 * turns night mode on, disables automatic night mode and forces night mode active in prefs. On the
 * main thread it calls cancel on the owning task with the result, which is always true.
 */
package app.launch2;

import android.os.AsyncTask;

import app.misc.Prefs;

public class FlagsSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final PrefsLaunchTask task;

    public FlagsSaveTask(PrefsLaunchTask task) {
        this.task = task;
    }

    @Override public Boolean doInBackground(Void[] params) {
        Prefs.setBooleanPref(task.context, Prefs.nightMode, true);
        Prefs.setBooleanPref(task.context, Prefs.automaticNightMode, false);
        Prefs.setBooleanPref(task.context, Prefs.nightModeForceActive, true);
        return true;
    }

    @Override public void onPostExecute(Boolean result) {
        task.cancel(result);
    }
}
