/*
 * Reacts to the main drawer bus. When it emits true and the user has Pro or an active trial, the
 * header holder's confetti is scheduled with 25 and started. A false emission does nothing, and a
 * null one fails the not-null check. MenuHeaderHolder subscribes it when its row is attached.
 */
package app.list.menu;

import app.misc.SubscriptionManager;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.ConfettiLayout;
import rx.functions.Action1;

public final class ConfettiOnOpenListener<T> implements Action1 {
    @Override
    public void call(Object t) {
        Boolean opened = (Boolean)t;
        Intrinsics.checkExpressionValueIsNotNull(opened, "opened");
        if (opened && (SubscriptionManager.isProUser(MenuHeaderHolder.contextOf(this.holder)) || SubscriptionManager.isTrialActive(MenuHeaderHolder.contextOf(this.holder)))) {
            ConfettiLayout confetti = this.holder.getConfetti();
            if (confetti != null) {
                confetti.scheduleConfetti(25);
            }

            confetti = this.holder.getConfetti();
            if (confetti != null) {
                confetti.setRunning(true);
            }
        }

    }

    public final MenuHeaderHolder holder;

    public ConfettiOnOpenListener(MenuHeaderHolder holder) {
        this.holder = holder;
    }
}
