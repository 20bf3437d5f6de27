/*
 * Bound function reference to TalsaLorManager.handleNotificationEvent, used as the
 * notification-bus subscriber. invoke casts its value to NotificationEvent and passes it to the
 * bound manager, returning Unit. getName, getOwner and getSignature describe the referenced method
 * to Kotlin reflection.
 */
package app.prinovio;

import app.event.bus.NotificationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NotificationEventAdapter extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object o) {
        NotificationEvent notificationEvent = (NotificationEvent) o;
        if (notificationEvent != null) {
            TalsaLorManager.handleNotificationEvent((TalsaLorManager) this.receiver, notificationEvent);
            return Unit.INSTANCE;
        }
        // A null event fails the parameter check, which throws.
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public NotificationEventAdapter(TalsaLorManager talsaLorManager) {
        // Arity 1, with the manager stored as the bound receiver that invoke casts back.
        super(1, talsaLorManager);
    }

    @Override
    public final String getName() {
        return "handleNotificationEvent";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TalsaLorManager.class);
    }

    @Override
    public final String getSignature() {
        return "handleNotificationEvent(Lnl/talririx/fmcore/models/eventbuses/NotificationEvent;)V";
    }
}
