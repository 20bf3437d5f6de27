/*
 * Calls handleReport for one report key on every listener of a store in the background. Once all
 * of them have returned, it runs the optional callback on the main thread.
 */
package n.a.f.d.reports;

import android.os.AsyncTask;

public class NotifyListenersTask extends AsyncTask<Void, Void, Void> {
    public final ReportStore owner;
    public final Integer reportKey;
    public final Runnable callback;

    public NotifyListenersTask(final ReportStore s, final Integer key, final Runnable r) {
        owner = s;
        reportKey = key;
        callback = r;
    }

    @Override
    public Void doInBackground(final Void... params) {
        for (final ReportListener l : owner.listeners) {
            l.handleReport(reportKey);
        }

        return null;
    }

    @Override
    public void onPostExecute(final Void result) {
        if (callback != null) {
            callback.run();
        }
    }
}
