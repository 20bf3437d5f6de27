/*
 * Two-argument function run when the user starts the selected route. Given a context and the
 * selected route, it marks the route as started on the fragment and activates the route in the
 * ContextWindowView instance for that context. It then logs a Route-VolgRoute analytics event with
 * a type parameter and finishes the activity. It returns Unit when an activity was finished and
 * null otherwise.
 */
package app.route.search;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.factory.ContextWindowView;
import route.RouteProgress2;

public final class RouteSelectedHandler extends Lambda implements Function2 {
    public final RouteSelectFragment fragment;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Context context = (Context) obj;
        RouteProgress2 selectedRoute = (RouteProgress2) obj2;
        Unit unit = null;

        // Both arguments are required: a null context or a null route throws before any state
        // changes.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "safeContext");
            throw null;
        }
        if (selectedRoute == null) {
            Intrinsics.checkNotNullParameter(null, "safeSelectedRoute");
            throw null;
        }
        RouteSelectFragment.setRouteStarted(this.fragment, true);
        ContextWindowView.Companion.getInstance(context).activateRoute(selectedRoute);
        AnalyticsParam[] analyticsParamArr = new AnalyticsParam[1];
        analyticsParamArr[0] = new AnalyticsParam("type", "valsaren");
        AppUtils.Helpers.logEventWithParams("Route-VolgRoute", analyticsParamArr);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public RouteSelectedHandler(RouteSelectFragment routeSelectFragment) {
        super(2);
        this.fragment = routeSelectFragment;
    }
}
