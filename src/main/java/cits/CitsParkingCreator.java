/*
 * Parcelable creator that rebuilds a CitsParking from a Parcel via its two-argument constructor,
 * passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsParking;

public final class CitsParkingCreator implements Parcelable.Creator {
    public CitsParkingCreator() {
    }

    @Override
    public CitsParking createFromParcel(Parcel in) {
        return new CitsParking(in, null);
    }

    @Override
    public CitsParking[] newArray(int size) {
        return new CitsParking[size];
    }
}
