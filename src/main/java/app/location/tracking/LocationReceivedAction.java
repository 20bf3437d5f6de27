/*
 * Background step that LocationCallback queues through doAsync: it holds that callback and the
 * location it received, and when it runs it hands the location to RoadInfoService.handleLocation
 * on the callback's service.
 */
package app.location.tracking;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

public final class LocationReceivedAction extends Lambda implements Function1 {
    public final Location location;
    public final LocationCallback callback;

    public LocationReceivedAction(LocationCallback locationCallback, Location location) {
        super(1);
        this.callback = locationCallback;
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null receiver makes Intrinsics.checkNotNullParameter throw; the receiver itself is otherwise unused.
        if (((AnkoAsyncContext) obj) != null) {
            // The service is read through the callback when this runs, not captured at
            // construction.
            RoadInfoService roadInfoService = this.callback.service;
            Location location = this.location;
            // A null location throws here, so handleLocation only ever receives a non-null
            // Location.
            Intrinsics.checkNotNullExpressionValue(location, "it");
            RoadInfoService.handleLocation(roadInfoService, location);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
