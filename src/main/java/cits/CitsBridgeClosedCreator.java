/*
 * Parcelable creator that rebuilds a CitsBridgeClosed from a Parcel via its two-argument
 * constructor, passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;

public final class CitsBridgeClosedCreator implements Parcelable.Creator {
    public CitsBridgeClosedCreator() {
    }

    @Override
    public CitsBridgeClosed createFromParcel(Parcel in) {
        return new CitsBridgeClosed(in, null);
    }

    @Override
    public CitsBridgeClosed[] newArray(int size) {
        return new CitsBridgeClosed[size];
    }
}
