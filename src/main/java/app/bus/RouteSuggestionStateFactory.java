/*
 * Builds the routeSuggestionState bus, typed for any Object payload. RouteSuggestionBusHolder
 * passes INSTANCE to a lazy delegate during its static initialization, and invoke runs only if
 * that delegate is read.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouteSuggestionStateFactory extends Lambda<EventBusSubscriber<Object>> implements Function0<EventBusSubscriber<Object>> {
    public static final RouteSuggestionStateFactory INSTANCE = new RouteSuggestionStateFactory();

    public RouteSuggestionStateFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<Object> invoke() {
        return new EventBusSubscriber<>("routeSuggestionState", 0);
    }
}
