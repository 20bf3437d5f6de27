/*
 * Turns a boolean outcome into a customer passed to the owning handler's callback: true passes a
 * customer, false passes null. Index 0 takes the first element of the list in a result's content,
 * while index 1 passes a customer object it was given directly.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.result.parking.Parking4411Result;
import nl.talririx.services.parking.model.common.Parking4411Customer;
import parking4411.listeners.CustomersLoadedHandler;
import kotlin.collections.CollectionsKt;

public final class ParkingCustomerCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Object owner;
    public final Object result;
    public final int index;

    public ParkingCustomerCallback(int index, Object owner, Object result) {
        super(1);
        this.index = index;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        switch (this.index) {
            case 0:
                // CollectionsKt.first throws if the content list is empty, so a true outcome needs
                // at least one customer in the list.
                if (bool.booleanValue()) {
                    ((CustomersLoadedHandler) this.owner).callback.invoke(CollectionsKt.first((List) ((Parking4411Result) this.result).content));
                } else {
                    ((CustomersLoadedHandler) this.owner).callback.invoke(null);
                }
                return Unit.INSTANCE;
            case 1:
                // Here result must already be a customer, since it is cast rather than read from a
                // list.
                if (bool.booleanValue()) {
                    ((CustomersLoadedHandler) this.owner).callback.invoke((Parking4411Customer) this.result);
                } else {
                    ((CustomersLoadedHandler) this.owner).callback.invoke(null);
                }
                return Unit.INSTANCE;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }
}
