/*
 * Shared cancel-button listener for the not-logged-in dialog; it closes the dialog and logs an
 * analytics event whose action parameter is cancel.
 */
package parking4411.listeners;

import android.content.DialogInterface;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

public final class NotLoggedInCancelListener implements DialogInterface.OnClickListener {
    public static final NotLoggedInCancelListener instance = new NotLoggedInCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        AppUtils.Helpers.logEventWithParams("parking4411 - not logged in dialog action", new AnalyticsParam[]{new AnalyticsParam("action", "cancel")});
    }
}
