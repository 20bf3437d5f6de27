/*
 * Countdown that waits for a known location before requesting a route. On each tick it checks the
 * shared last location; once one exists, it triggers the route request on the fragment and cancels
 * itself. If time runs out first, it shows the no-location error and logs the failure.
 */
package app.route.search;

import android.os.CountDownTimer;

import app.route.model.RouteResult;
import app.state.LocationState;
import app.navigation.checker.NavigationLog;

public final class RouteLocationTimer extends CountDownTimer {
    public final RouteSelectFragment fragment;

    @Override
    public void onFinish() {
        RouteSelectFragment.showErrorStatic(fragment, RouteResult.ERROR_NO_LOCATION);
        NavigationLog.logError("Route calculation failed, no current location can be found.");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (LocationState.lastLocation != null) {
            RouteSelectFragment.triggerRequestRoute(fragment);
            cancel();
        }
    }

    public RouteLocationTimer(RouteSelectFragment routeSelectFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = routeSelectFragment;
    }
}
