/*
 * Function0 with no state that creates the EventBusSubscriber for DashboardUpdatedEvent values,
 * labelled DashboardMelding; the Lazy in DashboardStateKt calls it at most once.
 */
package app.reports.state;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardMessageProvider extends Lambda<EventBusSubscriber<DashboardUpdatedEvent>> implements Function0<EventBusSubscriber<DashboardUpdatedEvent>> {
    public static final DashboardMessageProvider INSTANCE = new DashboardMessageProvider();

    public DashboardMessageProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public EventBusSubscriber<DashboardUpdatedEvent> invoke() {
        // Calling invoke directly bypasses that Lazy and yields an unrelated subscriber.
        return new EventBusSubscriber<>("DashboardMelding", 0);
    }
}
