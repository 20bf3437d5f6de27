/*
 * Function0 with no state that creates an EventBusSubscriber for WelreNix lists, labelled
 * SpeedCamsInArea; AreaReportsKt calls INSTANCE once through a Lazy.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public final class SpeedCamsProvider extends Lambda<EventBusSubscriber<List<WelreNix>>> implements Function0<EventBusSubscriber<List<WelreNix>>> {
    public static final SpeedCamsProvider INSTANCE = new SpeedCamsProvider();

    public SpeedCamsProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<WelreNix>> invoke() {
        // Calling this directly yields a subscriber that nothing else shares.
        return new EventBusSubscriber<>("SpeedCamsInArea", 0);
    }
}
