/*
 * Creates the launch-state bus on demand: AppLaunchStateBusHolder passes the shared INSTANCE to a
 * Kotlin lazy delegate, which calls invoke on first access and keeps the resulting bus.
 */
package app.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLaunchStateBusFactory extends Lambda<EventBusSubscriber<AppLaunchState>> implements Function0<EventBusSubscriber<AppLaunchState>> {
    public static final AppLaunchStateBusFactory INSTANCE = new AppLaunchStateBusFactory();

    public AppLaunchStateBusFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<AppLaunchState> invoke() {
        return new EventBusSubscriber<>("appLaunchStateBus", 0);
    }
}
