/*
 * Wraps the alert view's show-no-GPS step in a Runnable so that the step can be handed off and run
 * later.
 */
package app.ui;

import nl.talririx.views.InformationAlertView;

public final class InformationAlertUpdateRunnable implements Runnable {
    public final InformationAlertView informationAlertView;

    public InformationAlertUpdateRunnable(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public final void run() {
        InformationAlertView.showNoGpsFromView(this.informationAlertView);
    }
}
