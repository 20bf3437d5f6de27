/*
 * Receives a permission result as a Kotlin two-argument function, logs it, and pushes the accepted
 * flag onto the permission-changed bus subject. Anything subscribed to that bus sees each result
 * immediately.
 */
package nl.talririx.controllers.activities.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import event.bus.EventBusSubscriber;
import location.LocationBusesKt;
import app.logging.ReportLogger;

public final class PermissionResultListener extends Lambda implements Function2 {
    public final void invoke(String permission, boolean hasAccepted) {
        ReportLogger.logger.info("[PERMISSIONS] " + permission + " permission accepted: " + hasAccepted);
        ((EventBusSubscriber)LocationBusesKt.busPermissionChanged.getValue()).subject.onNext(hasAccepted);
    }

    /**
     * Generic entry point: casts the first argument to String, unboxes the second as a Boolean,
     * and returns Unit as Kotlin callers expect. A null second argument throws.
     */
    @Override
    public Object invoke(Object permission, Object hasAccepted) {
        invoke((String) permission, ((Boolean) hasAccepted).booleanValue());
        return Unit.INSTANCE;
    }

    public static final PermissionResultListener INSTANCE = new PermissionResultListener();

    public PermissionResultListener() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }
}
