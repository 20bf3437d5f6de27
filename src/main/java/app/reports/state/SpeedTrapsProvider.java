/*
 * Function0 with no state that creates an EventBusSubscriber for GalbeZo lists, labelled
 * SpeedTrapsInArea; AreaReportsKt runs INSTANCE once through a Lazy.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.GalbeZo;

public final class SpeedTrapsProvider extends Lambda<EventBusSubscriber<List<GalbeZo>>> implements Function0<EventBusSubscriber<List<GalbeZo>>> {
    public static final SpeedTrapsProvider INSTANCE = new SpeedTrapsProvider();

    public SpeedTrapsProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<GalbeZo>> invoke() {
        // A direct call builds an independent subscriber outside that Lazy.
        return new EventBusSubscriber<>("SpeedTrapsInArea", 0);
    }
}
