/*
 * Holds a parking location set through a public field; location must be non-null before getItemId
 * builds the id from its id.
 */
package app.list.parking;

import app.model.item.ListItem;

import nl.talririx.services.parking.model.common.Parking4411Location;

import app.util.LocalizedText;

public final class ParkingLocationListItem implements ListItem {

    public Parking4411Location location;

    @Override
    public int getCount() {
        return 600;
    }

    @Override
    public int getItemId() {
        return LocalizedText.newBuilder("Parking4411LocationListItem[").append(
                location.getId()).append(']').toString().hashCode();
    }
}
