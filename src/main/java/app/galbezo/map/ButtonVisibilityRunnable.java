/*
 * Records on the step-two fragment whether a direction is selected, then shows its continue button
 * only while that flag is set. Otherwise the button is hidden with GONE, so it takes no layout
 * space.
 */
package app.galbezo.map;

import android.view.View;
import android.widget.Button;

public final class ButtonVisibilityRunnable implements Runnable {

    public final ReportGalbeZoStep2Fragment host;
    public final boolean visible;


    public ButtonVisibilityRunnable(ReportGalbeZoStep2Fragment host, boolean visible) {
        this.host = host;
        this.visible = visible;
    }

    @Override
    public final void run() {
        final ReportGalbeZoStep2Fragment host = this.host;
        host.setHasSelectedDirection(visible);
        Button button = host.getContinueButton();
        if (button != null) {
            button.setVisibility(host.getHasSelectedDirection() ? View.VISIBLE : View.GONE);
        }
    }
}
