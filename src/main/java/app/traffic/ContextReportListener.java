/*
 * Listing callback that, when places load, makes the first returned route progress the active
 * route in the profile settings and then initializes the storage settings SDK. Route results are
 * ignored.
 */
package app.traffic;

import android.content.Context;

import java.util.List;

import app.config2.ConfigAccess;
import route.RouteProgress2;
import app.listing.ListingCallback;
import markers.MarkerInfo;
import app.route.model.RouteResult;
import kotlin.collections.CollectionsKt;

public final class ContextReportListener implements ListingCallback {

    public final Context context;

    public ContextReportListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPlacesLoaded(RouteResult routeResult, List<RouteProgress2> list) {
        RouteProgress2 placeResult;
        // A null or empty list skips both steps, so the SDK is not initialized when no place comes
        // back.
        if (list != null && (placeResult = CollectionsKt.firstOrNull(list)) != null) {
            ConfigAccess.getProfileSettings(this.context).activateRoute(placeResult);
            ConfigAccess.getStorageSettings(this.context).initializeSdk();
        }
    }

    @Override
    public void onRoutesLoaded(RouteResult routeResult, List<MarkerInfo> list) {

    }
}
