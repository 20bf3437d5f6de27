/*
 * Runs on the main-thread handler once the debounce delay has passed and starts the search for its
 * query on an Anko background thread. It holds the context, query and result callback that
 * SearchInBackground later reads.
 */
package geocode;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AsyncKt;

public final class DelayedSearchTask implements Runnable {
    public final Context context;
    public final String query;
    public final Function1 callback;

    public final void run() {
        // The geocoder singleton is the receiver of the async block, and a null exception handler
        // is passed.
        AsyncKt.doAsync(DestinationGeocoder.INSTANCE, null, new SearchInBackground(this));
    }

    public DelayedSearchTask(Context context, String query, Function1 callback) {
        this.context = context;
        this.query = query;
        this.callback = callback;
    }
}
