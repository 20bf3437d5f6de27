/*
 * Function0 with no state that produces an EventBusSubscriber for police hotspot lists, labelled
 * PoliceHotspotsInArea; AreaReportsKt invokes INSTANCE once through a Lazy.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

public final class PoliceHotspotsProvider extends Lambda<EventBusSubscriber<List<PoliceHotspot>>> implements Function0<EventBusSubscriber<List<PoliceHotspot>>> {
    public static final PoliceHotspotsProvider INSTANCE = new PoliceHotspotsProvider();

    public PoliceHotspotsProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<PoliceHotspot>> invoke() {
        // Every direct call gives a distinct subscriber; sharing depends on that Lazy.
        return new EventBusSubscriber<>("PoliceHotspotsInArea", 0);
    }
}
