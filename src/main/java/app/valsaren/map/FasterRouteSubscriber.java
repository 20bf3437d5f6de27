/*
 * Reacts to alternative-route events for ValsarenMapFragment. Only an event whose state equals
 * FASTER_ROUTE_FOUND opens an AlternativeRouteSheet on the fragment's activity; any other state is
 * ignored.
 */
package app.valsaren.map;

import app.event.bus.AlternativeRouteEvent;
import app.route.model.FasterRouteResponse;
import app.route.sheet.AlternativeRouteSheet;

import rx.functions.Action1;

/**
 * Shows the alternative route sheet when a faster route is found.
 */
public final class FasterRouteSubscriber implements Action1<AlternativeRouteEvent> {
    public final ValsarenMapFragment fragment;

    public FasterRouteSubscriber(ValsarenMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(AlternativeRouteEvent it) {
        AlternativeRouteEvent event = (AlternativeRouteEvent) it;

        if (event.alternativeRouteState == FasterRouteResponse.FASTER_ROUTE_FOUND) {
            AlternativeRouteSheet alternativeRouteSheet = new AlternativeRouteSheet();
            // The whole event is handed to the sheet as its route.
            alternativeRouteSheet.route = event;
            alternativeRouteSheet.showIfNotShowing(fragment.getActivity());
        }
    }
}
