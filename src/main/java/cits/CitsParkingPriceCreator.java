/*
 * Parcelable creator that rebuilds a CitsParkingPrice through its single Parcel constructor and
 * allocates CitsParkingPrice arrays of the requested size for unparcelling.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsParkingPrice;

public final class CitsParkingPriceCreator implements Parcelable.Creator {
    public CitsParkingPriceCreator() {
    }

    @Override
    public CitsParkingPrice createFromParcel(Parcel in) {
        return new CitsParkingPrice(in);
    }

    @Override
    public CitsParkingPrice[] newArray(int size) {
        return new CitsParkingPrice[size];
    }
}
