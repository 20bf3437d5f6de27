/*
 * Body of the Anko async block that runs one debounced search off the main thread. It runs the
 * autocomplete API search and then hands the resulting list to DeliverResults on the UI thread.
 */
package geocode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AsyncKt;

public final class SearchInBackground extends Lambda implements Function1 {
    public final DelayedSearchTask task;

    @Override
    public Object invoke(Object arg) {
        org.jetbrains.anko.AnkoAsyncContext asyncContext = (org.jetbrains.anko.AnkoAsyncContext) arg;
        // A null async context is rejected with an exception before any search starts.
        if (asyncContext == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        List results = DestinationGeocoder.runAutocompleteApi(DestinationGeocoder.INSTANCE, this.task.context, this.task.query);
        // Only null triggers the fallback; an empty list from the API is delivered as it is.
        if (results == null) {
            // Fall back to the Android geocoder when the autocomplete API gave no result
            results = DestinationGeocoder.runAndroidGeocoder(DestinationGeocoder.INSTANCE, this.task.context, this.task.query);
        }
        // The UI-thread step checks whether the query is still current before calling back.
        AsyncKt.uiThread(asyncContext, new DeliverResults(this, results));
        return Unit.INSTANCE;
    }

    public SearchInBackground(DelayedSearchTask task) {
        super(1);
        this.task = task;
    }
}
