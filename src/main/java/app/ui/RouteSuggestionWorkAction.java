/*
 * First step of the home/work suggestion. It receives the home destination, fetches the WORK
 * destination from the repository, and hands both to a RouteSuggestionDestinationAction that
 * decides which one applies.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.data.database.DestinationRepository;
import app.countries.DestinationType;
import app.trip.model.PointOfInterest;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.RouteSuggestionView;

public final class RouteSuggestionWorkAction extends Lambda implements Function1 {
    public final DestinationRepository destinationRepository;
    /**
     * Despite its name, this is a PointOfInterest, and the next step reads its location field for
     * the distance checks.
     */
    public final PointOfInterest locationProvider;
    public final RouteSuggestionView view;

    public RouteSuggestionWorkAction(RouteSuggestionView routeSuggestionView, DestinationRepository destinationRepository2, PointOfInterest pointOfInterest) {
        super(1);
        this.view = routeSuggestionView;
        this.destinationRepository = destinationRepository2;
        this.locationProvider = pointOfInterest;
    }

    @Override
    public Object invoke(Object obj) {
        Destination home = (Destination) obj;
        // The home destination is captured in the callback, so the next step receives work as its
        // argument and home from its constructor.
        this.destinationRepository.fetchDestinationByIndex(DestinationType.WORK.value, new RouteSuggestionDestinationAction(this, home));
        return Unit.INSTANCE;
    }
}
