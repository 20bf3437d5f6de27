/*
 * Retries a postponed route calculation until the storage settings report the SDK as initialized,
 * then calculates the route with the navigator enabled. Until that happens it reposts itself on
 * the service's main-thread handler every second with no retry limit. RouteService.onStop clears
 * these pending posts.
 */
package route.task;

import app.config2.ConfigAccess;
import routes.CalculateRouteRequest;
import app.listing.ListingCallback;

public class PostponedRouteRunnable implements Runnable {
    public final RouteService service;
    public final CalculateRouteRequest request;
    public final ListingCallback listener;

    public PostponedRouteRunnable(RouteService routeService, CalculateRouteRequest calculateRouteRequest, ListingCallback listingCallback) {
        this.service = routeService;
        this.request = calculateRouteRequest;
        this.listener = listingCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ConfigAccess.getStorageSettings(this.service.context).isSdkInitialized()) {
            this.service.calculateRoute(this.request, this.listener, true);
        } else {
            this.service.handler.postDelayed(this, 1000L);
        }
    }
}
