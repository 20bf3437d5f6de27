package app.bus;

import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the app launch state bus on first access to its lazy holder.
 */
public final class AppLaunchStateBusFactory extends Lambda<EventBus<AppLaunchState>> implements Function0<EventBus<AppLaunchState>> {
    public static final AppLaunchStateBusFactory INSTANCE = new AppLaunchStateBusFactory();

    public AppLaunchStateBusFactory() {
        super(0);
    }

    @Override
    public EventBus<AppLaunchState> invoke() {
        // The bus name identifies this channel; the second argument is passed as 0.
        return new EventBus<>("appLaunchStateBus", 0);
    }
}
