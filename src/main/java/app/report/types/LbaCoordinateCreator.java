package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.LbaCoordinate;
import kotlin.jvm.internal.Intrinsics;

public final class LbaCoordinateCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new LbaCoordinate[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new LbaCoordinate(parcel);
        }
        // A null parcel is reported through Intrinsics.checkNotNullParameter with the name "parcel", then the method
        // throws.
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }
}
