/*
 * A Function0 callback that hides the waiting-motivation view and then subscribes to the portal
 * bus again. The new subscription is added to the view's own subscription list.
 */
package app.ui;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cits.bus.VRIPortalBusHolder;

import nl.talririx.views.VRIWaitingMotivationView;

public final class WaitingMotivationHider extends Lambda implements Function0 {
    public final VRIWaitingMotivationView waitingMotivationView;

    public WaitingMotivationHider(VRIWaitingMotivationView vRIWaitingMotivationView) {
        super(0);
        this.waitingMotivationView = vRIWaitingMotivationView;
    }

    @Override
    public Object invoke() {
        this.waitingMotivationView.setVisibility(View.GONE);
        // Each invocation adds a fresh subscription to this list, so invoking the callback twice
        // leaves two subscribers on the bus.
        VRIWaitingMotivationView.getSubscriptions(this.waitingMotivationView).subscriptions.add(VRIPortalBusHolder.INSTANCE.getBusVRIPortal().subscribe(new WaitingMotivationEventSubscriber(this)));
        return Unit.INSTANCE;
    }
}
