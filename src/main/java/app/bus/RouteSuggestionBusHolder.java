package app.bus;

import app.trip.model.PointOfInterest;
import event.bus.EventBus;
import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;

/**
 * Holds the route suggestion buses; only the destination prediction bus has a getter.
 */
public final class RouteSuggestionBusHolder {

    public static final EventBus<PointOfInterest> getDestinationPrediction() {
        Lazy lazy = destinationPredictionDelegate;
        // Index 1 is the destination prediction entry; index 0 is the route suggestion state.
        KProperty kProperty = PROPERTIES[1];
        return (EventBus) lazy.getValue();
    }

    public static final Lazy destinationPredictionDelegate = a_2.a(DestinationPredictionFactory.INSTANCE);

    static {
        // The route suggestion state bus is created but not kept
        a_2.a(RouteSuggestionStateFactory.INSTANCE);
    }

    public static final KProperty[] PROPERTIES;

    static {
        // Two slots whose order must match the getters' indexes: route state 0, prediction 1.
        KProperty[] properties = new KProperty[2];
        o_2 routeSuggestionStateProperty = new o_2(Reflection.a(RouteSuggestionBusHolder.class, "app_prodRTLTraficRelease"), "BUS_ROUTE_SUGGESTION_STATE", "getBUS_ROUTE_SUGGESTION_STATE()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(routeSuggestionStateProperty);
        properties[0] = routeSuggestionStateProperty;
        // Filling index 1 here is what getDestinationPrediction reads.
        o_2 destinationPredictionProperty = new o_2(Reflection.a(RouteSuggestionBusHolder.class, "app_prodRTLTraficRelease"), "busDestinationPrediction", "getBusDestinationPrediction()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(destinationPredictionProperty);
        properties[1] = destinationPredictionProperty;
        PROPERTIES = properties;
    }
}
