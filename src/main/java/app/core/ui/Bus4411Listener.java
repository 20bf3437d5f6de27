package app.core.ui;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.UsersAheadView;
import rx.functions.Action1;

/**
 * Parking updates of a UsersAheadView: the view gives way while the user is in a parking zone.
 */
public final class Bus4411Listener implements Action1<Parking4411Update> {
    public final UsersAheadView view;

    public Bus4411Listener(UsersAheadView view) {
        this.view = view;
    }

    @Override
    public void call(Parking4411Update update) {
        // Hidden while the update says the user is in a parking zone, and shown again once it says
        // otherwise.
        UsersAheadView.accessSetHiddenByUser(this.view, update.isInParkingZone());
        // Must follow setting the flag, so that visibility is worked out from the new value.
        UsersAheadView.accessUpdateVisibility(this.view);
    }
}
