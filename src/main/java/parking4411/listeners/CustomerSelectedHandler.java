/*
 * Single-argument callback run when a customer is picked; it ignores the chosen customer and only
 * hides the activity's logout button, returning Unit as Kotlin function types require.
 */
package parking4411.listeners;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class CustomerSelectedHandler extends Lambda implements Function1 {
    public final Parking4411ActivityOld activity;

    @Override
    public Object invoke(Object obj) {
        Parking4411Customer it = (Parking4411Customer) obj;

        this.activity.setLogOutButtonVisible(false);

        return Unit.INSTANCE;
    }

    public CustomerSelectedHandler(Parking4411ActivityOld parking4411ActivityOld) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.activity = parking4411ActivityOld;
    }
}
