/*
 * Runnable that, when run, calls the owner fragment's onStartRoute callback if one is set. The
 * callback's result is discarded, and a null callback makes the run a no-op.
 */
package app.route.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionRunnable implements Runnable {
    public final RouteItemFragment owner;

    public DeferredActionRunnable(RouteItemFragment routeItemFragment) {
        this.owner = routeItemFragment;
    }

    @Override
    public final void run() {
        Function0 onStartRoute = this.owner.onStartRoute;
        if (onStartRoute != null) {
            Unit unit = (Unit) onStartRoute.invoke();
        }
    }
}
