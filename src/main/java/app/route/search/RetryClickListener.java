/*
 * Click handler for the route error view's retry button that calls the owner fragment's
 * retryAction if it is set. After the fragment's onDestroy clears that action, clicks do nothing.
 */
package app.route.search;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final RouteErrorFragment owner;

    @Override
    public final void onClick(View view) {
        Function0 retryAction = this.owner.retryAction;
        if (retryAction != null) {
            Unit unit = (Unit) retryAction.invoke();
        }
    }

    public RetryClickListener(RouteErrorFragment routeErrorFragment) {
        this.owner = routeErrorFragment;
    }
}
