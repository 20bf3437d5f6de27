/*
 * Requests parking locations around a given location for the route selection fragment. It first
 * emits an empty list on the off-street parking bus's subject. It then resolves the current event
 * tracker singleton with the fragment's context and asks it to request parkings at the location.
 */
package app.route.search;

import android.content.Context;
import android.location.Location;

import kotlin.collections.EmptyList;

import app.cits.events.ActiveEventTracker;
import app.config.contract.AppUtils;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRouteRunnable implements Runnable {
    public final RouteSelectFragment fragment;
    public final Location location;

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // Without a context, for example when the fragment is detached, neither the empty-list
        // emission nor the parking request happens.
        if (context != null) {
            AppUtils.Helpers.getOffStreetParkingBus().subject.onNext(EmptyList.INSTANCE);

            SingletonHolder eventTracker = ActiveEventTracker.currentEvent;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            ((ActiveEventTracker) eventTracker.getInstance(context)).requestParkingsAt(location);
        }
    }

    public LocationRouteRunnable(RouteSelectFragment routeSelectFragment, Location location) {
        this.fragment = routeSelectFragment;
        this.location = location;
    }
}
