/*
 * Shared, stateless action that watches service stop reasons and sets
 * RouteSuggestionView.firstShow to true when the app was auto-closed.
 */
package app.ui;

import app.event.bus.ServiceStopReason;

import nl.talririx.views.RouteSuggestionView;

import rx.functions.Action1;

public final class RouteSuggestionAutoCloseAction<T> implements Action1 {
    public static final RouteSuggestionAutoCloseAction INSTANCE = new RouteSuggestionAutoCloseAction();

    @Override
    public final void call(Object obj) {
        // Any other stop reason leaves the static flag as it was.
        if (((ServiceStopReason) obj) == ServiceStopReason.APP_AUTO_CLOSED) {
            RouteSuggestionView.firstShow = true;
        }
    }
}
