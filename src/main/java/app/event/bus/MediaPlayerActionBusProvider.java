/*
 * Function0 that builds the event bus named MediaPlayerAction. Unlike most providers here, it
 * passes 1 as the second argument; MediaPlayerEventBuses holds it in a lazy delegate.
 */
package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaPlayerActionBusProvider extends Lambda implements Function0 {

    public static final MediaPlayerActionBusProvider INSTANCE = new MediaPlayerActionBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("MediaPlayerAction", 1);
    }

    public MediaPlayerActionBusProvider() {
        super(0);
    }
}
