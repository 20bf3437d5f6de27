package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus carrying the information alert visibility as a Boolean.
 */
public final class InformationAlertVisibilityFactory extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final InformationAlertVisibilityFactory INSTANCE = new InformationAlertVisibilityFactory();

    public InformationAlertVisibilityFactory() {
        super(0);
    }

    @Override
    public EventBus<Boolean> invoke() {
        return new EventBus<>("InformationAlertVisibility", 0);
    }
}
