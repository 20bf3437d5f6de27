/*
 * Parcelable creator that rebuilds a CitsTrafficLight from a Parcel via its two-argument
 * constructor, passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;

public final class CitsTrafficLightCreator implements Parcelable.Creator {
    public CitsTrafficLightCreator() {
    }

    @Override
    public CitsTrafficLight createFromParcel(Parcel in) {
        return new CitsTrafficLight(in, null);
    }

    @Override
    public CitsTrafficLight[] newArray(int size) {
        return new CitsTrafficLight[size];
    }
}
