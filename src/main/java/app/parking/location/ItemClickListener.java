/*
 * Click listener for a CustomerFragment list. Only ParkingCustomerListItem clicks are forwarded,
 * passing the item's parking customer to CustomerFragment.onCustomerPicked; clicks on any other
 * ListItem type are ignored.
 */
package app.parking.location;

import app.list.parking.ParkingCustomerListItem;
import app.callbacks.click.ListItemClickListener;
import app.model.item.ListItem;

public final class ItemClickListener<T extends ListItem> implements ListItemClickListener<ListItem> {

            @Override
            public final void onListItemClicked(ListItem item) {
                // The instanceof test yields null for other item types, and the next check skips
                // those.
                ParkingCustomerListItem customerListItem = item instanceof ParkingCustomerListItem ? (ParkingCustomerListItem) item : null;
                if (customerListItem != null) {
                    CustomerFragment.onCustomerPicked(owner, customerListItem.parkingCustomer);
                }
            }

            public final CustomerFragment owner;

    public ItemClickListener(CustomerFragment owner) {
        this.owner = owner;
    }
}
