/*
 * Supplies event-bus subscribers on demand for two event names: the shared maxSpeedKey instance
 * (index 0) creates one for "MaxSpeed" and usersAheadKey (index 1) one for "UsersAheadUpdated",
 * with a fresh object built on every invoke call.
 */
package unnamed;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlertKeyProvider extends Lambda implements Function0 {
    public static final AlertKeyProvider maxSpeedKey = new AlertKeyProvider(0);
    public static final AlertKeyProvider usersAheadKey = new AlertKeyProvider(1);
    public final int index;

    public AlertKeyProvider(int index) {
        super(0);
        this.index = index;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return new EventBusSubscriber<>("MaxSpeed", 0);
        }
        if (i == 1) {
            return new EventBusSubscriber<>("UsersAheadUpdated", 0);
        }
        // Any other index throws a NullPointerException when invoked.
        throw null;
    }
}
