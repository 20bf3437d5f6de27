/*
 * Timer task that, when fired, asks the reports fragment to refresh on the UI thread, passing on
 * its loading flag and a tagged message.
 */
package app.map.overview;

import java.util.TimerTask;

public final class DelayedUpdateTask extends TimerTask {
    public final ReportsFragment fragment;
    public final boolean checkLoading;
    public final String message;

    @Override
    public final void run() {
        // A message of "speedTraps" becomes "queueUpdateReportsWithData|speedTraps".
        ReportsFragment.runRefreshOnUi(this.fragment, this.checkLoading, "queueUpdateReportsWithData|" + this.message);
    }

    public DelayedUpdateTask(ReportsFragment reportsFragment, boolean checkLoading, String message) {
        this.fragment = reportsFragment;
        this.checkLoading = checkLoading;
        this.message = message;
    }
}
