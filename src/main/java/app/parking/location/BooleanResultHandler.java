/*
 * Handles a boolean result for a CustomerFragment. Every call clears the fragment's selected
 * customer, and a false result also refreshes the fragment's items; Unit is returned to satisfy
 * Kotlin's Function1 contract.
 */
package app.parking.location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class BooleanResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

          @Override
          public Unit invoke(Boolean result) {
            // The result is unboxed here, so it must not be null.
            boolean fromCancel = result;

            CustomerFragment.setSelectedCustomer(owner, null);
            if (!fromCancel) {
              CustomerFragment.refreshItems(owner);
            }
            return Unit.INSTANCE;
          }

          public final CustomerFragment owner;

    public BooleanResultHandler(CustomerFragment owner, Parking4411Customer customer) {
        // Arity one for Kotlin's Lambda base, matching the single argument of invoke.
        super(1);
        this.owner = owner;
    }

}
