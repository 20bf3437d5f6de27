package geocode;

import java.util.List;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

import p.d.a.h_2;

/**
 * Background half of a search: queries the autocomplete API first, then the Android geocoder, and
 * posts the list back.
 */
public final class SearchInBackground extends Lambda implements Function1 {
    public final DelayedSearchTask task;

    @Override
    public Object invoke(Object arg) {
        p.d.a.a_2 asyncContext = (p.d.a.a_2) arg;
        if (asyncContext == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        // A null result means the API call failed or gave no body; an empty list is kept as is.
        List results = DestinationGeocoder.runAutocompleteApi(DestinationGeocoder.INSTANCE, this.task.context, this.task.query);
        if (results == null) {
            // Fall back to the Android geocoder when the autocomplete API gave no result
            results = DestinationGeocoder.runAndroidGeocoder(DestinationGeocoder.INSTANCE, this.task.context, this.task.query);
        }
        // Delivery is posted back rather than invoking the callback here, so the callback does not
        // run on the background job.
        h_2.a(asyncContext, new DeliverResults(this, results));
        return Unit.INSTANCE;
    }

    public SearchInBackground(DelayedSearchTask task) {
        super(1);
        this.task = task;
    }
}
