/*
 * Wraps a required license plate with mutable enabled and selected flags. selected starts false
 * and is changed through setSelected or the field, while the id comes only from the plate number.
 */
package app.list.parking;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlateListItem implements ListItem {

    public final Parking4411LicensePlate licensePlate;
    public boolean enabled, selected;

    public LicensePlateListItem(Parking4411LicensePlate licensePlate, boolean enabled) {
        if (licensePlate == null) {
            Intrinsics.checkNotNullParameter(null, "parkingLicensePlate");
            throw null;
        }

        this.licensePlate = licensePlate;
        this.enabled = enabled;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return 604;
    }

    @Override
    public int getItemId() {
        // getNumber must return a non-null value; plates with equal numbers share an id whatever
        // their flags.
        return licensePlate.getNumber().hashCode();
    }
}
