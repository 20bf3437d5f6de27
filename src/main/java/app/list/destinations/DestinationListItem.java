/*
 * Wraps a required Destination and uses its database id as the item id.
 */
package app.list.destinations;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.destinations.Destination;

public final class DestinationListItem implements ListItem {

    public final Destination destination;

    public DestinationListItem(Destination destination) {
        // A null argument ends construction in checkNotNullParameter, which throws an exception
        // naming the parameter; the throw null after it would also raise a NullPointerException.
        if (destination == null) {
            Intrinsics.checkNotNullParameter(null, "destination");
            throw null;
        }

        this.destination = destination;
    }

    @Override
    public int getCount() {
        return 216;
    }

    @Override
    public int getItemId() {
        // The cast narrows getDbId's value to int.
        return (int) destination.getDbId();
    }

}
