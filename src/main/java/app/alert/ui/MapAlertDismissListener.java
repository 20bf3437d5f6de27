/*
 * Handles the alert view's dismiss tap: runs the view's close action, then resets the ahead view's
 * verify timestamp to -1, as AheadDismissRunnable does.
 */
package app.alert.ui;

import android.view.View;

import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class MapAlertDismissListener implements View.OnClickListener {
    public final MapAlertView view;

    @Override
    public final void onClick(View it) {
        this.view.closeAction.run();
        this.view.aheadView.setVerifyTimestamp(-1L);
    }

    public MapAlertDismissListener(MapAlertView view){
        this.view = view;
    }
}
