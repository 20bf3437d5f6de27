package app.event.bus;

import common.util.lazy.support.LazyDelegates;

/**
 * Holds the lazily created media player bus; no getter is shown, so read the delegate directly.
 */
public final class MediaPlayerEventBuses {

    public static final m.e.f_2[] busProperties;

    // Property reference of the lazily created bus below.
    static {
        m.e.f_2[] properties = new m.e.f_2[1];
        m.c.b.o_2 mediaPlayerProperty = new m.c.b.o_2(m.c.b.v.a(MediaPlayerEventBuses.class, "fmcore_release"), "busMediaPlayer",
                "getBusMediaPlayer()Lnl/talririx/fmcore/service/event/EventBus;");
        m.c.b.v.a.a(mediaPlayerProperty);
        properties[0] = mediaPlayerProperty;
        busProperties = properties;
    }

    /**
     * Bus is built on the first read of this delegate.
     */
    public static final m.d_2 busMediaPlayer$delegate = LazyDelegates.lazy(MediaPlayerActionBusProvider.INSTANCE);

}
