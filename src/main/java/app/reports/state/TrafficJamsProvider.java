/*
 * Function0 with no state that builds an EventBusSubscriber for traffic jam lists, labelled
 * TrafficJamsInArea; AreaReportsKt calls INSTANCE once through a Lazy.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class TrafficJamsProvider extends Lambda<EventBusSubscriber<List<TrafficJam>>> implements Function0<EventBusSubscriber<List<TrafficJam>>> {
    public static final TrafficJamsProvider INSTANCE = new TrafficJamsProvider();

    public TrafficJamsProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<TrafficJam>> invoke() {
        // Each direct invocation creates its own subscriber; only the Lazy shares one.
        return new EventBusSubscriber<>("TrafficJamsInArea", 0);
    }
}
