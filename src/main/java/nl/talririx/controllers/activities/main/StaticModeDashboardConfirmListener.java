/*
 * Runs when the user confirms leaving static mode for the dashboard. It clears the static mode
 * preference, closes the dialog, switches the activity to its dashboard fragment, and starts the
 * location service. Generic invocation goes through the Object overload, which casts to
 * ConfirmDialog and returns Unit.
 */
package nl.talririx.controllers.activities.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import location.DefaultLocationService;
import app.dialog.confirm.ConfirmDialog;
import app.misc.PrefKeys;

public final class StaticModeDashboardConfirmListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object dialog) {
        invoke((ConfirmDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(ConfirmDialog dialog) {
        // Turns static mode off before the dashboard is shown, as StaticModeMapConfirmListener does.
        PrefKeys.staticMode.set(this.listener.activity, false);
        dialog.cancel();
        this.listener.activity.setCurrentTab(this.listener.activity.dashboardFragment);
        // The location service is started only after static mode is switched off and the tab has
        // changed.
        DefaultLocationService.getInstance(listener.activity).start();
    }

    public StaticModeDashboardConfirmListener(StaticModeDashboardClickListener listener) {
        super(1);
        this.listener = listener;
    }

    public final StaticModeDashboardClickListener listener;
}
