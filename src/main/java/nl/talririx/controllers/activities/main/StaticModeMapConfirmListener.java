/*
 * Confirmation callback for leaving static mode from the map tab. It clears the static mode
 * preference, cancels the dialog, shows the activity's map fragment and then starts the location
 * service. The Object overload casts its argument and returns Unit.
 */
package nl.talririx.controllers.activities.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import location.DefaultLocationService;
import app.dialog.confirm.ConfirmDialog;
import app.misc.PrefKeys;

public final class StaticModeMapConfirmListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object dialog) {
        invoke((ConfirmDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(ConfirmDialog dialog) {
        PrefKeys.staticMode.set(listener.activity, false);
        dialog.cancel();
        listener.activity.setCurrentTab(listener.activity.mapFragment);
        DefaultLocationService.getInstance(listener.activity).start();
    }

    public StaticModeMapConfirmListener(StaticModeMapClickListener listener) {
        super(1);
        this.listener = listener;
    }

    public final StaticModeMapClickListener listener;
}
