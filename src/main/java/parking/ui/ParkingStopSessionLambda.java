/*
 * Action for the stop session button: it logs the click, puts the dialog into its loading state
 * and asks the layout to stop the session; ParkingActionResultLambda clears loading on the stop
 * dialog when a result arrives.
 */
package parking.ui;

import android.content.Context;

import app.logging.ReportLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.dialog.ConfirmationSheet;

import nl.talririx.views.parking.ParkingMapLayout;

public final class ParkingStopSessionLambda extends Lambda implements Function1 {

    public final ParkingMapLayout layout;
    public final Context context;

    public ParkingStopSessionLambda(ParkingMapLayout layout, Context context) {
        super(1);
        this.layout = layout;
        this.context = context;
    }

    public final Object invoke(Object value) {
        ConfirmationSheet dialog = (ConfirmationSheet) value;
        ReportLogger.logButtonClick("stop session button");
        // Loading is set before stopSession so the dialog already shows it if the result comes
        // back immediately.
        dialog.setLoading(true);
        ParkingMapLayout.stopSession(layout, context);
        return Unit.INSTANCE;
    }
}
