/*
 * Parcelable creator that rebuilds a CitsSpeedAdvice from a Parcel via its two-argument
 * constructor, passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;

public final class CitsSpeedAdviceCreator implements Parcelable.Creator {
    public CitsSpeedAdviceCreator() {
    }

    @Override
    public CitsSpeedAdvice createFromParcel(Parcel in) {
        return new CitsSpeedAdvice(in, null);
    }

    @Override
    public CitsSpeedAdvice[] newArray(int size) {
        return new CitsSpeedAdvice[size];
    }
}
