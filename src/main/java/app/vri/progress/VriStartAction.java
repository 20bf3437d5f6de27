/*
 * The subscription goes into the view's SubscriptionManager and the Timer is handed to the view
 * through setBlinkTimer, so the view holds both.
 */
package app.vri.progress;

import android.view.View;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.views.vri.BaseVRIView;

import rx.Subscription;

import app.cits.bus.VRIPortalBusHolder;
import event.bus.SubscriptionManager;

/**
 * Hides the VRI view, subscribes it to VRI portal updates and starts the progress timer.
 */
public final class VriStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseVRIView view;

    public VriStartAction(BaseVRIView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        view.setVisibility(View.GONE);

        SubscriptionManager subscriptionManager = BaseVRIView.getStatusTracker(view);
        // Each bus emission passes through InvokeActionAdapter to VriPortalAdapter, which updates
        // this view's portal items.
        Subscription subscription = VRIPortalBusHolder.INSTANCE.getBusVRIPortal().subscribe(new InvokeActionAdapter(new VriPortalAdapter(view)));
        subscriptionManager.subscriptions.add(subscription);

        Timer t = new Timer();
        // First tick after 200 ms, then every 200 ms; ProgressAnimationTask reaches the view
        // through this action. Each call to invoke starts another Timer and subscription.
        t.scheduleAtFixedRate(new ProgressAnimationTask(this), 200, 200);
        BaseVRIView.setBlinkTimer(view, t);
        return Unit.INSTANCE;
    }
}
