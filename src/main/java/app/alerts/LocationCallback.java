package app.alerts;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import p.d.a.a_2;

/**
 * Passes one location fix to onLocationUpdate on the owning task; a null receiver argument ends in
 * an exception rather than an update.
 */
public final class LocationCallback extends Lambda implements Function1 {

    public final LocationSubscriber subscriber;
    public final Location location;

    @Override
    public Object invoke(Object p1) {
        a_2 receiver = (a_2) p1;
        if (receiver != null) {
            TrajectoryControlTask owner = subscriber.owner;
            owner.onLocationUpdate(location);
            return Unit.INSTANCE;
        }
        Intrinsics.a("receiver$0");
        throw null;
    }

    public LocationCallback(LocationSubscriber locationSubscriber, Location location) {
        super(1);
        this.subscriber = locationSubscriber;
        this.location = location;
    }
}
