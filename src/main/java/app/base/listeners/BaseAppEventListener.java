/*
 * Closes the base activity when an app event reports that the service stopped or that the app was
 * auto-closed, and then drops all of the activity's subscriptions.
 */
package app.base.listeners;

import app.event.bus.ServiceStopReason;

import nl.talririx.controllers.activities.base.BaseActivity;

import rx.functions.Action1;

public final class BaseAppEventListener<T> implements Action1 {
    public final BaseActivity activity;

    public BaseAppEventListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void call(Object o) {
        ServiceStopReason serviceStopReason = (ServiceStopReason) o;
        // Every other stop reason is ignored.
        if (serviceStopReason == ServiceStopReason.APP_AUTO_CLOSED || serviceStopReason == ServiceStopReason.SERVICE_STOPPED) {
            this.activity.finish();
            this.activity.unsubscribeToAll();
        }
    }
}
