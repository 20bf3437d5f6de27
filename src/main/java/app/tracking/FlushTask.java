/*
 * Background AsyncTask that LocationTracker.stop starts on the thread pool to upload leftover
 * points off the caller's thread.
 */
package app.tracking;

import android.os.AsyncTask;

public class FlushTask extends AsyncTask<Void, Void, Void> {

    public final LocationTracker tracker;

    public FlushTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override // android.os.AsyncTask
    public Void doInBackground(Void... params) {
        LocationTracker.flushAsync(this.tracker);
        return null;
    }
}
