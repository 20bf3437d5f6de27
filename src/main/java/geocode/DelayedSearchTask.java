package geocode;

import android.content.Context;

import m.c.a.Function1;

import p.d.a.h_2;

/**
 * Runs on the main handler after the debounce delay and hands the search to a background job on
 * the geocoder.
 */
public final class DelayedSearchTask implements Runnable {
    public final Context context;
    public final String query;
    public final Function1 callback;

    public final void run() {
        h_2.a(DestinationGeocoder.INSTANCE, null, new SearchInBackground(this), 1);
    }

    public DelayedSearchTask(Context context, String str, Function1 function1) {
        this.context = context;
        this.query = str;
        this.callback = function1;
    }
}
