/*
 * Dialog button handler that asks the route selection fragment to request the route again and then
 * cancels the dialog. The request is triggered before the dialog is cancelled.
 */
package app.route.search;

import android.content.DialogInterface;

import app.route.model.RouteResult;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RouteSelectFragment.triggerRequestRoute(fragment);
        dialogInterface.cancel();
    }

    public RetryDialogClickListener(RouteSelectFragment routeSelectFragment, RouteResult routeResult) {
        this.fragment = routeSelectFragment;
    }
}
