/*
 * Parcelable creator that rebuilds a CitsVMSSign from a Parcel via its two-argument constructor,
 * passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsVMSSign;

public final class CitsVMSSignCreator implements Parcelable.Creator {
    public CitsVMSSignCreator() {
    }

    @Override
    public CitsVMSSign createFromParcel(Parcel in) {
        return new CitsVMSSign(in, null);
    }

    @Override
    public CitsVMSSign[] newArray(int size) {
        return new CitsVMSSign[size];
    }
}
