/*
 * Zero-argument function that asks the route selection fragment to request a route again and
 * returns Unit. Of its constructor arguments, it keeps only the fragment.
 */
package app.route.search;

import app.route.model.RouteResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartRouteAction extends Lambda<Unit> implements Function0<Unit> {
    public final RouteSelectFragment fragment;

    @Override
    public Unit invoke() {
        RouteSelectFragment.triggerRequestRoute(fragment);
        return Unit.INSTANCE;
    }

    public StartRouteAction(RouteSelectFragment routeSelectFragment, RouteResult routeResult) {
        super(0);
        this.fragment = routeSelectFragment;
    }
}
