/*
 * Runs on the UI thread after a background search and hands the results to the caller's callback
 * only while the searched query still equals the latest input.
 */
package geocode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliverResults extends Lambda implements Function1 {
    public final SearchInBackground search;
    public final List results;

    @Override
    public Object invoke(Object arg) {
        // The geocoder receiver must be non-null, otherwise an exception is thrown.
        if ((DestinationGeocoder) arg == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        String query = this.search.task.query;
        // requestDestinations sets lastInput before any search is scheduled, so it is normally set
        // by the time this runs; if it is still null, an uninitialised-property exception is
        // thrown.
        String lastInput = DestinationGeocoder.lastInput;
        if (lastInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastInput");
            throw null;
        }
        // Results of an outdated query are dropped
        if (Intrinsics.areEqual((Object) query, (Object) lastInput)) {
            // Example: a search for "Ams" that finishes after the user typed "Amst" is dropped,
            // because lastInput is then "Amst".
            this.search.task.callback.invoke(this.results);
        }
        return Unit.INSTANCE;
    }

    public DeliverResults(SearchInBackground search, List results) {
        super(1);
        this.search = search;
        this.results = results;
    }
}
