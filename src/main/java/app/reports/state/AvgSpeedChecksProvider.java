/*
 * Function0 with no state that builds a new EventBusSubscriber for average speed check lists,
 * labelled AvgSpeedChecksInArea; AreaReportsKt wraps INSTANCE in a Lazy so it runs once.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

public final class AvgSpeedChecksProvider extends Lambda<EventBusSubscriber<List<AvgSpeedCheck>>> implements Function0<EventBusSubscriber<List<AvgSpeedCheck>>> {
    public static final AvgSpeedChecksProvider INSTANCE = new AvgSpeedChecksProvider();

    public AvgSpeedChecksProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<AvgSpeedCheck>> invoke() {
        // Each direct call makes a separate subscriber; sharing comes only from that Lazy.
        return new EventBusSubscriber<>("AvgSpeedChecksInArea", 0);
    }
}
