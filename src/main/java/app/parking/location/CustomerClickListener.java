/*
 * Row-click handler for the LicensePlateFragment list that sends each clicked license-plate row's
 * plate to LicensePlateFragment.onLicensePlatePicked.
 */
package app.parking.location;

import app.callbacks.click.ListItemClickListener;
import app.list.parking.ParkingLicensePlateListItem;
import app.model.item.ListItem;

public final class CustomerClickListener<T extends ListItem> implements ListItemClickListener<ListItem> {
    public final LicensePlateFragment fragment;

    @Override
    public final void onListItemClicked(ListItem listItem) {
        LicensePlateFragment licensePlateFragment = this.fragment;
        // Clicks on rows of any other type are ignored.
        if (!(listItem instanceof ParkingLicensePlateListItem)) {
            listItem = null;
        }
        ParkingLicensePlateListItem pr = (ParkingLicensePlateListItem) listItem;
        if (pr != null) {
            LicensePlateFragment.onLicensePlatePicked(licensePlateFragment, pr.licensePlate);
        }
    }

    public CustomerClickListener(LicensePlateFragment fragment) {
        this.fragment = fragment;
    }

}
