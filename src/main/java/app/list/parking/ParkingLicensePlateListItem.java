/*
 * Pairs a required license plate with a required LoadingState for its selection. The item id is
 * built only from the plate number inside a bracketed label, so a change in selection state keeps
 * the same id.
 */
package app.list.parking;

import app.model.item.ListItem;

import app.model.LoadingState;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

import app.util.LocalizedText;

public final class ParkingLicensePlateListItem implements ListItem {

    public final Parking4411LicensePlate licensePlate;
    public final LoadingState selectionState;

    public ParkingLicensePlateListItem(Parking4411LicensePlate licensePlate, LoadingState selectionState) {
        // The plate is checked first and reported as parkingLicensePlate; a null selectionState is
        // reported only when the plate is present.
        if (licensePlate == null) {
            Intrinsics.checkNotNullParameter(null, "parkingLicensePlate");
            throw null;
        }
        if (selectionState == null) {
            Intrinsics.checkNotNullParameter(null, "selectionState");
            throw null;
        }

        this.licensePlate = licensePlate;
        this.selectionState = selectionState;
    }

    @Override
    public int getCount() {
        return 603;
    }

    @Override
    public int getItemId() {
        // For plate number X the text is built from "ParkingLicensePlate[", X and ']' and then
        // hashed.
        return LocalizedText.newBuilder("ParkingLicensePlate[").append(
                licensePlate.getNumber()).append(']').toString().hashCode();
    }
}
