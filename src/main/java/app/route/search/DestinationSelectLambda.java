/*
 * Wraps a RouteSelectFragment as a one-argument Kotlin function. Invoking it with a Destination
 * passes that destination to the fragment's default selection helper and returns Unit.
 */
package app.route.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class DestinationSelectLambda extends Lambda implements Function1 {
    public final RouteSelectFragment owner;

    public DestinationSelectLambda(RouteSelectFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Destination it = (Destination) obj;
        // A null argument fails the Kotlin non-null parameter check and throws before the fragment
        // is touched.
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        RouteSelectFragment.selectDestinationDefault(this.owner, it, false, 2);
        return Unit.INSTANCE;
    }


}
