/*
 * Feeds device locations to the CITS SDK and, for flavors with route checking, watches route
 * updates for the priority check. start adds a subscription to the real-time location bus and,
 * when enabled, one to the route-updated bus. Both are kept in one SubscriptionManager, which stop
 * clears with unsubscribeAll.
 */
package app.cits.service;

import android.location.Location;

import landeto.cits.sdk.core.interfaces.CITSLocationProvider;

import app.config2.ConfigAccess;
import app.event.bus.RouteEventBuses;
import event.bus.SubscriptionManager;
import location.LocationBusesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CitsLocationProvider implements CITSLocationProvider {
    public final BaseCitsService owner;
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public CitsLocationProvider(BaseCitsService baseCitsService) {
        this.owner = baseCitsService;
    }

    @Override
    public void start(Function1<? super Location, Unit> locationCallback) {
        if (locationCallback != null) {
            // Each call adds new subscriptions without removing earlier ones, so calling start
            // twice before stop feeds every location to both callbacks.
            this.subscriptions.subscriptions.add(LocationBusesKt.getBusRealTime2().subscribe(new LocationCallbackAction(locationCallback)));
            if (ConfigAccess.getFlavor().isRouteCheckEnabled()) {
                this.subscriptions.subscriptions.add(RouteEventBuses.getBusUpdated().subscribe(new RouteClosureChecker(this)));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "locationCallback");
        throw null;
    }

    @Override
    public void stop() {
        this.subscriptions.unsubscribeAll();
    }
}
