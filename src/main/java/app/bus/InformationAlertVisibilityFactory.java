/*
 * Builds the Boolean bus named InformationAlertVisibility. InformationAlertVisibilityBusHolder
 * hands the shared INSTANCE to a lazy delegate, which calls invoke on first access and caches the
 * bus.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InformationAlertVisibilityFactory extends Lambda<EventBusSubscriber<Boolean>> implements Function0<EventBusSubscriber<Boolean>> {
    public static final InformationAlertVisibilityFactory INSTANCE = new InformationAlertVisibilityFactory();

    public InformationAlertVisibilityFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<Boolean> invoke() {
        return new EventBusSubscriber<>("InformationAlertVisibility", 0);
    }
}
