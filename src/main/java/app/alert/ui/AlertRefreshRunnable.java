/*
 * Wraps the alert view's updateView call in a Runnable so the refresh can be handed to code that
 * expects one.
 */
package app.alert.ui;

import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class AlertRefreshRunnable implements Runnable {
    public final MapAlertView view;

    @Override
    public final void run() {
        this.view.updateView();
    }

    public AlertRefreshRunnable(MapAlertView view){
        this.view = view;
    }
}
