/*
 * Parcelable creator for Lba. It builds each instance straight from the Parcel, with no null check
 * unlike the other creators, and allocates typed Lba arrays.
 */
package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.Lba;

public final class LbaCreator implements Parcelable.Creator {
    public LbaCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Lba(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Lba[size];
    }
}
