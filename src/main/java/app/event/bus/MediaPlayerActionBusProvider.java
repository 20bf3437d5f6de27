package app.event.bus;

import nl.app.core.service.event.EventBus;

/**
 * Creates the media player action bus; unlike most buses here it passes 1 as second argument.
 */
public final class MediaPlayerActionBusProvider extends m.c.b.l_2 implements m.c.a.a_2 {

    public static final MediaPlayerActionBusProvider INSTANCE = new MediaPlayerActionBusProvider();

    @Override
    public Object invoke() {
        return new EventBus<>("MediaPlayerAction", 1);
    }

    public MediaPlayerActionBusProvider() {
        super(0);
    }
}
