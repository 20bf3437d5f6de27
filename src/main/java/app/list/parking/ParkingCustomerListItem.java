/*
 * Pairs a required parking customer with a required LoadingState for its selection. The item id is
 * built only from the customer id inside a bracketed label, so a change in selection state keeps
 * the same id.
 */
package app.list.parking;

import app.model.item.ListItem;

import app.model.LoadingState;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Customer;

import app.util.LocalizedText;

public final class ParkingCustomerListItem implements ListItem {

    public final Parking4411Customer parkingCustomer;
    public final LoadingState selectionState;

    public ParkingCustomerListItem(Parking4411Customer parkingCustomer, LoadingState selectionState) {
        // The customer is checked first, so it is the one reported when both arguments are null.
        if (parkingCustomer == null) {
            Intrinsics.checkNotNullParameter(null, "parkingCustomer");
            throw null;
        }
        if (selectionState == null) {
            Intrinsics.checkNotNullParameter(null, "selectionState");
            throw null;
        }

        this.parkingCustomer = parkingCustomer;
        this.selectionState = selectionState;
    }

    @Override
    public int getCount() {
        return 601;
    }

    @Override
    public int getItemId() {
        // For customer id 9 the text is built from "ParkingCustomer[", 9 and ']' and then hashed.
        return LocalizedText.newBuilder("ParkingCustomer[").append(
                parkingCustomer.getId()).append(']').toString().hashCode();
    }
}
