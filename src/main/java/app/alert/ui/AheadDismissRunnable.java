/*
 * Removes the ahead view's report from the alert notifier, then resets the view's verify timestamp
 * to -1, the same value MapAlertDismissListener writes.
 */
package app.alert.ui;

import app.alert.notification.AlertNotifier;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

public final class AheadDismissRunnable implements Runnable {
    public final MapAlertViewAhead ahead;

    @Override
    public final void run() {
        AlertNotifier.getInstance(this.ahead.getContext()).removeReport(this.ahead.getReport());
        this.ahead.setVerifyTimestamp(-1L);
    }

    public AheadDismissRunnable(MapAlertViewAhead ahead){
        this.ahead = ahead;
    }
}
