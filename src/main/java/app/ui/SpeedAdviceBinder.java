package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cits.bus.SpeedAdviceWrapper;
import app.cits.bus.VRISpeedAdviceBusHolder;

import nl.talririx.views.SpeedAdviceView;

/**
 * Runs once the speed advice view is laid out: follows the VRI speed advice bus and shows the view
 * while an advice is active. The subscription is kept in the view's subscriptions, which are
 * dropped when it is detached.
 */
public final class SpeedAdviceBinder extends Lambda implements Function0 {
    public final SpeedAdviceView view;

    public SpeedAdviceBinder(SpeedAdviceView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Kept in the view's subscriptions so it ends with them; an update that is not added, or
        // has no advice, hides the view with GONE.
        SpeedAdviceView.getSubscriptions(this.view).subscriptions.add(VRISpeedAdviceBusHolder.getBusVRISpeedAdvice().subscribe((SpeedAdviceWrapper wrapper) ->
                this.view.setVisibility(wrapper.added && wrapper.speedAdvice != null ? View.VISIBLE : View.GONE)));
        return Unit.INSTANCE;
    }
}
