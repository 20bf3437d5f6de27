/*
 * Rebuilds WelreNix objects from a Parcel and allocates typed WelreNix arrays for Parcelable
 * unmarshalling. A null parcel is reported under the name "in", and then throw null raises a
 * NullPointerException.
 */
package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.WelreNix;
import kotlin.jvm.internal.Intrinsics;

public final class WelreNixCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new WelreNix[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new WelreNix(parcel);
        }
        Intrinsics.checkNotNullParameter(null, "in");
        throw null;
    }
}
