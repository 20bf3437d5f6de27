/*
 * Dialog button handler that finishes the activity hosting the route selection fragment and then
 * cancels the dialog.
 */
package app.route.search;

import android.app.Activity;
import android.content.DialogInterface;

import app.route.model.RouteResult;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // getActivity is null once the fragment is detached; the finish is then skipped, but the
        // dialog is still cancelled.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        dialogInterface.cancel();
    }

    public FinishDialogClickListener(RouteSelectFragment routeSelectFragment, RouteResult routeResult) {
        this.fragment = routeSelectFragment;
    }
}
