/*
 * Function0 with no state that makes a new EventBusSubscriber for incident lists, labelled
 * IncidentsInArea; AreaReportsKt runs it once through a Lazy.
 */
package app.reports.state;

import java.util.List;

import event.bus.EventBusSubscriber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.Incident;

public final class IncidentsProvider extends Lambda<EventBusSubscriber<List<Incident>>> implements Function0<EventBusSubscriber<List<Incident>>> {
    public static final IncidentsProvider INSTANCE = new IncidentsProvider();

    public IncidentsProvider() {
        super(0);
    }

    @Override
    public EventBusSubscriber<List<Incident>> invoke() {
        // A direct call returns a separate subscriber; only the Lazy makes it shared.
        return new EventBusSubscriber<>("IncidentsInArea", 0);
    }
}
