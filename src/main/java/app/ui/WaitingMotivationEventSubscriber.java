/*
 * An Rx action that runs once for each emitted array of portal items and switches the view held by
 * the hider.
 */
package app.ui;

import android.view.View;
import nl.talririx.fmcore.models.data.cits.CitsPortalItem;
import rx.functions.Action1;

/**
 * Shows the waiting-motivation view while a traffic light portal is ahead, and hides it otherwise.
 */
public final class WaitingMotivationEventSubscriber implements Action1<CitsPortalItem[]> {
    public final WaitingMotivationHider hider;

    public WaitingMotivationEventSubscriber(WaitingMotivationHider hider) {
        this.hider = hider;
    }

    @Override
    public void call(CitsPortalItem[] items) {
        boolean trafficLight = false;
        for (CitsPortalItem item : items) {
            // The results are ORed, so a single VRI item makes the view visible and an empty array
            // hides it.
            trafficLight |= item.getType() == CitsPortalItem.PortalType.VRI;
        }
        this.hider.waitingMotivationView.setVisibility(trafficLight ? View.VISIBLE : View.GONE);
    }
}
