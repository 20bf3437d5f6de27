package app.bus;

import event.bus.EventBus;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Supplies the route suggestion state bus, typed as Object so any payload passes.
 */
public final class RouteSuggestionStateFactory extends Lambda implements Function0<EventBus<Object>> {
    public static final RouteSuggestionStateFactory INSTANCE = new RouteSuggestionStateFactory();

    public RouteSuggestionStateFactory() {
        super(0);
    }

    @Override
    public EventBus<Object> invoke() {
        return new EventBus<>("routeSuggestionState", 0);
    }
}
