/*
 * Parcelable.Creator that rebuilds a DestinationItem by passing the Parcel together with this
 * creator to the DestinationItem constructor, and allocates typed DestinationItem arrays.
 */
package destinations;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.destinations.DestinationItem;

/**
 * Creates DestinationItem instances from a Parcel.
 */

public final class DestinationItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel p) {
        return new DestinationItem(p, this);
    }

    @Override
    public Object[] newArray(int size) {
        return new DestinationItem[size];
    }
}
