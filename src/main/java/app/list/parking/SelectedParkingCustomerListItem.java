/*
 * Holds the chosen parking customer and a location code string; both are required, but only the
 * customer id feeds the item id.
 */
package app.list.parking;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Customer;

import app.util.LocalizedText;

public final class SelectedParkingCustomerListItem implements ListItem {

    public final String locationCode;
    public final Parking4411Customer parkingCustomer;

    public SelectedParkingCustomerListItem(String locationCode, Parking4411Customer parkingCustomer) {
        if (locationCode == null) {
            // The location code is checked first and reported as parkingLocationCode, so it is
            // named when both arguments are null.
            Intrinsics.checkNotNullParameter(null, "parkingLocationCode");
            throw null;
        }
        if (parkingCustomer == null) {
            Intrinsics.checkNotNullParameter(null, "parkingCustomer");
            throw null;
        }

        this.locationCode = locationCode;
        this.parkingCustomer = parkingCustomer;
    }

    @Override
    public int getCount() {
        return 602;
    }

    public final Parking4411Customer getParkingCustomer() {
        return parkingCustomer;
    }

    @Override
    public int getItemId() {
        // The prefix "SelectedParkingCustomer[" differs from "ParkingCustomer[", so the same
        // customer id builds different text here than in the unselected entry.
        return LocalizedText.newBuilder("SelectedParkingCustomer[").append(
                parkingCustomer.getId()).append(']').toString().hashCode();
    }
}
