package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import kotlin.jvm.internal.Intrinsics;

public final class LbaCoordinateExtCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new LbaCoordinateExt[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new LbaCoordinateExt(parcel);
        }
        // A null parcel is reported through Intrinsics.checkNotNullParameter with the name "in", then the method
        // throws.
        Intrinsics.checkNotNullParameter(null, "in");
        throw null;
    }
}
