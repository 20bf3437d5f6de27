/*
 * Holds the destination-prediction bus for PointOfInterest values behind a Kotlin lazy delegate.
 * DestinationPredictionFactory runs on the first getDestinationPrediction call, and its bus is
 * reused afterwards. Static parts run top to bottom: the delegate field, then a lazy built from
 * RouteSuggestionStateFactory, then PROPERTIES. PROPERTIES lists the route-suggestion state
 * reference at slot 0 and destination prediction at slot 1.
 */
package app.bus;

import app.trip.model.PointOfInterest;
import event.bus.EventBusSubscriber;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

public final class RouteSuggestionBusHolder {

    public static final EventBusSubscriber<PointOfInterest> getDestinationPrediction() {
        Lazy lazy = destinationPredictionDelegate;
        // Slot 1, not 0, because slot 0 belongs to the route-suggestion state reference.
        KProperty kProperty = PROPERTIES[1];
        return (EventBusSubscriber) lazy.getValue();
    }

    public static final Lazy destinationPredictionDelegate = LazyKt.lazy(DestinationPredictionFactory.INSTANCE);

    static {
        // The route suggestion state bus is created but not kept
        LazyKt.lazy(RouteSuggestionStateFactory.INSTANCE);
    }

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference0Impl routeSuggestionStateProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(RouteSuggestionBusHolder.class, "app_prodRTLTraficRelease"), "BUS_ROUTE_SUGGESTION_STATE", "getBUS_ROUTE_SUGGESTION_STATE()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(routeSuggestionStateProperty);
        properties[0] = routeSuggestionStateProperty;
        PropertyReference0Impl destinationPredictionProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(RouteSuggestionBusHolder.class, "app_prodRTLTraficRelease"), "busDestinationPrediction", "getBusDestinationPrediction()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(destinationPredictionProperty);
        properties[1] = destinationPredictionProperty;
        PROPERTIES = properties;
    }
}
