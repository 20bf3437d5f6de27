/*
 * Second step of the home/work route suggestion. With the home destination captured from the
 * earlier step and the work destination received here, it checks whether the current point of
 * interest is within the view's radius of work, or else of home. It labels the suggestion with
 * whichever matches and passes the choice and the last known location to safeLet with a
 * RouteSuggestionLocationAction.
 */
package app.ui;

import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

import app.config.contract.AppUtils;
import app.state.LocationState;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.RouteSuggestionView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RouteSuggestionDestinationAction extends Lambda implements Function1 {
    public final Destination destination;
    public final RouteSuggestionWorkAction parent;

    public RouteSuggestionDestinationAction(RouteSuggestionWorkAction routeSuggestionWorkAction, Destination homeDestination) {
        super(1);
        this.parent = routeSuggestionWorkAction;
        this.destination = homeDestination;
    }

    @Override
    public Object invoke(Object obj) {
        Destination workDestination = (Destination) obj;
        // The ref is shared with RouteSuggestionLocationAction, which writes the destination it
        // was given back into it.
        ObjectRef chosenDestination = new ObjectRef();
        chosenDestination.element = null;
        Destination homeDestination = this.destination;
        // Both destinations need a location and the view's touched flag must be set.
        // RouteSuggestionInternetAction sets that flag to true only while an internet connection
        // is reported.
        if ((homeDestination != null ? homeDestination.toLocation() : null) != null && (workDestination != null ? workDestination.toLocation() : null) != null && this.parent.view.touched) {
            // Work is checked first, so when both destinations are within the radius, work wins.
            if (this.parent.locationProvider.location.distanceTo(workDestination.toLocation()) <= this.parent.view.destinationRadiusMeters) {
                chosenDestination.element = workDestination;
                TextView routeSuggestionDestinationTv = (NightmodeTextView) this.parent.view._$_findCachedViewById(R.id.routeSuggestionDestinationTv);
                Intrinsics.checkNotNullExpressionValue(routeSuggestionDestinationTv, "routeSuggestionDestinationTv");
                routeSuggestionDestinationTv.setText(this.parent.view.getContext().getString(R.string.common_work));
            } else if (this.parent.locationProvider.location.distanceTo(this.destination.toLocation()) <= this.parent.view.destinationRadiusMeters) {
                chosenDestination.element = this.destination;
                TextView routeSuggestionDestinationTv2 = (NightmodeTextView) this.parent.view._$_findCachedViewById(R.id.routeSuggestionDestinationTv);
                Intrinsics.checkNotNullExpressionValue(routeSuggestionDestinationTv2, "routeSuggestionDestinationTv");
                routeSuggestionDestinationTv2.setText(this.parent.view.getContext().getString(R.string.common_home));
            }
        }
        // When no destination matched, the ref is still null here. RouteSuggestionLocationAction
        // throws NullPointerException if it is called with a null destination.
        AppUtils.Helpers.safeLet((Destination) chosenDestination.element, LocationState.lastLocation, new RouteSuggestionLocationAction(this, chosenDestination));
        return Unit.INSTANCE;
    }
}
