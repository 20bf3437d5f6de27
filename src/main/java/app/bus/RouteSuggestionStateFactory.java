package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the route suggestion state bus, typed as Object so any payload passes.
 */
public final class RouteSuggestionStateFactory extends Lambda<EventBus<Object>> implements Function0<EventBus<Object>> {
    public static final RouteSuggestionStateFactory INSTANCE = new RouteSuggestionStateFactory();

    public RouteSuggestionStateFactory() {
        super(0);
    }

    @Override
    public EventBus<Object> invoke() {
        return new EventBus<>("routeSuggestionState", 0);
    }
}
