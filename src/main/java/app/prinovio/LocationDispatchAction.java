/*
 * Carries one location fix from LocationCallback into its doAsync task; when invoked with the
 * async context, it passes the fix to the manager's location validation and returns Unit.
 */
package app.prinovio;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationDispatchAction extends Lambda implements Function1 {
    public final LocationCallback callback;
    public final Location location;

    @Override
    public Object invoke(Object asyncContext) {
        if (asyncContext != null) {
            TalsaLorManager talsaLorManager = this.callback.manager;
            Location location = this.location;
            Intrinsics.checkExpressionValueIsNotNull(location, "it");
            TalsaLorManager.handleLocationEvent(talsaLorManager, location);
            return Unit.INSTANCE;
        }
        // A null async context fails the Kotlin receiver check, which throws before throw null is
        // reached.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public LocationDispatchAction(LocationCallback callback, Location location) {
        // Arity 1 matches the single async-context argument.
        super(1);
        this.callback = callback;
        this.location = location;
    }
}
