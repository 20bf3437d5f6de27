/*
 * Handles the result of loading the user's parking customers: it stores the list on the activity's
 * customer fragment, then picks one customer and asks the activity to fetch that customer's
 * license plates, or reports a start error. With exactly one customer that one is used; with
 * several, the first whose type equals "easy" is used. If none match, the list is empty, or the
 * response failed, handleStartError runs with a BooleanCallbackHandler.
 */
package parking4411.listeners;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.parking.location.CustomerFragment;
import app.result.parking.Parking4411Result;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.model.common.Parking4411Customer;

import unnamed.ParkingCustomerCallback;
import unnamed.BooleanCallbackHandler;
import kotlin.collections.CollectionsKt;

public final class CustomersLoadedHandler extends Lambda implements Function1 {
    public final Parking4411ActivityOld activity;
    /**
     * Function given at construction; this handler passes itself to the ParkingCustomerCallback
     * and BooleanCallbackHandler objects it creates.
     */
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        Parking4411Result customers = (Parking4411Result) o;

        // A null result fails the Kotlin null check, which throws before anything else runs.
        if (customers == null) {
            Intrinsics.checkNotNullParameter(null, "customers");
            throw null;
        }

        CustomerFragment customerFragment = activity.summaryFragment;
        List customerList = (List) customers.content;
        if (customerList == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        // The list is stored before the status is checked, so the fragment gets it whether or not
        // the response is OK.
        customerFragment.customers = customerList;

        if (customers.responseStatus.isOk()) {
            Parking4411Customer easyCustomer;
            // Example: a list of one customer of any type goes straight to the plate fetch; the
            // "easy" type check below only applies to zero or two-plus entries.
            if (((List) customers.content).size() == 1) {
                easyCustomer = (Parking4411Customer) CollectionsKt.first((List) customers.content);

                // The single-customer callback is given the whole result, whereas the
                // easy-customer callback below is given the chosen customer.
                Function1 fetchCallback = new ParkingCustomerCallback(0, this, customers);
                activity.fetchLicensePlates(easyCustomer, fetchCallback);

            } else {
                // Several customers: pick the first one of type "easy"
                Iterator it = ((Iterable) customers.content).iterator();

                // The scan stops at the first match; leaving easyCustomer null when the iterator
                // runs out is what sends an empty or easy-less list to the error branch.
                while (true) {
                    if (!it.hasNext()) {
                        easyCustomer = null;
                        break;
                    }

                    Object next = it.next();
                    if (Intrinsics.areEqual(((Parking4411Customer) next).getType(), "easy")) {
                        easyCustomer = (Parking4411Customer) next;
                        break;
                    }
                }

                if (easyCustomer != null) {
                    Function1 fetchCallback = new ParkingCustomerCallback(1, this, easyCustomer);
                    activity.fetchLicensePlates(easyCustomer, fetchCallback);
                } else {
                    activity.handleStartError(customers.responseStatus, R.string.parking_4411_error_customers, new BooleanCallbackHandler(0, this));
                }
            }
        } else {
            // A non-OK status reports the same customers error string as the no-match case, but
            // with a BooleanCallbackHandler built with a different first argument.
            activity.handleStartError(customers.responseStatus, R.string.parking_4411_error_customers, new BooleanCallbackHandler(1, this));
        }
        return Unit.INSTANCE;
    }

    public CustomersLoadedHandler(Parking4411ActivityOld parking4411ActivityOld, Function1 callback) {
        super(1);
        this.activity = parking4411ActivityOld;
        this.callback = callback;
    }
}
