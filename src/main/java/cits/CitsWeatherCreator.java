/*
 * Parcelable creator that rebuilds a CitsWeather from a Parcel via its two-argument constructor,
 * passing null second, and allocates arrays of it.
 */
package cits;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.models.data.cits.CitsWeather;

public final class CitsWeatherCreator implements Parcelable.Creator {
    public CitsWeatherCreator() {
    }

    @Override
    public CitsWeather createFromParcel(Parcel in) {
        return new CitsWeather(in, null);
    }

    @Override
    public CitsWeather[] newArray(int size) {
        return new CitsWeather[size];
    }
}
