/*
 * Holds one lazy delegate for the media player action bus, with its property reference at index 0
 * of busProperties. MediaPlayerActionBusProvider builds the bus on the first getValue call.
 */
package app.event.bus;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class MediaPlayerEventBuses {

    public static final KProperty[] busProperties;

    // Property reference of the lazily created bus below.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference0Impl mediaPlayerProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(MediaPlayerEventBuses.class, "fmcore_release"), "busMediaPlayer",
                "getBusMediaPlayer()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(mediaPlayerProperty);
        properties[0] = mediaPlayerProperty;
        busProperties = properties;
    }

    /**
     * Callers read the bus through getValue on this public field. The value is built once and then
     * shared.
     */
    public static final Lazy busMediaPlayer$delegate = LazyKt.lazy(MediaPlayerActionBusProvider.INSTANCE);

}
