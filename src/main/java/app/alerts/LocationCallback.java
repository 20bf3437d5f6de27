/*
 * Background block that LocationSubscriber passes to doAsync. When run with a non-null async
 * context, it forwards the captured location fix to onLocationUpdate of the subscriber's task and
 * returns Unit. A null context fails the parameter check, so the task is never called.
 */
package app.alerts;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

public final class LocationCallback extends Lambda implements Function1 {

    public final LocationSubscriber subscriber;
    public final Location location;

    @Override
    public Object invoke(Object p1) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) p1;
        if (receiver != null) {
            TrajectoryControlTask owner = subscriber.owner;
            owner.onLocationUpdate(location);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public LocationCallback(LocationSubscriber locationSubscriber, Location location) {
        super(1);
        this.subscriber = locationSubscriber;
        this.location = location;
    }
}
