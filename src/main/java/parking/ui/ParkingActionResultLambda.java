/*
 * Handles the outcome of a parking action by casting the two arguments to an ActionResult and a
 * session, then branching on the result after the stop dialog's loading state is cleared. Success
 * hides the dashboard, dismisses the stop dialog and passes the session to the zone selector
 * listener when one is set. A first failed attempt marks the layout inactive and calls stopSession
 * again. A later failure only dismisses the dialog.
 */
package parking.ui;

import android.content.Context;

import app.dialog.ConfirmationSheet;
import app.model.ActionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.parking.ParkingMapLayout;

public final class ParkingActionResultLambda extends Lambda
        implements Function2 {

    public final ParkingMapLayout layout;
    public final Context context;

    public ParkingActionResultLambda(ParkingMapLayout layout, Context context) {
        super(2);
        this.layout = layout;
        this.context = context;
    }


    public final Object invoke(Object first, Object second) {
        ActionResult status = (ActionResult) first;
        Parking4411Session session = (Parking4411Session) second;
        ConfirmationSheet dialog = ParkingMapLayout.getStopDialog(layout);
        // Loading is turned off before the switch, so it is cleared in every branch, including
        // results that fall to default.
        dialog.setLoading(false);
        // A switch on an enum throws NullPointerException when status is null.
        switch (status) {
            case ACTION_SUCCESS: {
                layout.hideDashboard();
                ParkingMapLayout.getStopDialog(layout).dismiss();
                ParkingZoneLicensePlateFragment.SessionListener listener = ParkingMapLayout.getZoneSelector(layout);
                if (listener != null) {
                    listener.onSession(session);
                }
                break;
            }
            case ACTION_FAILED_FIRST_TRY:
                ParkingMapLayout.setActive(layout, false);
                ParkingMapLayout.stopSession(layout, this.context);
                break;
            case ACTION_FAILED:
                ParkingMapLayout.getStopDialog(layout).dismiss();
                break;
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
