package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;
import kotlin.jvm.internal.Intrinsics;

public final class GenericTravelTimeCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new GenericTravelTime[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new GenericTravelTime(parcel);
        }
        // A null parcel is reported through Intrinsics.checkNotNullParameter with the parameter name, then the method
        // throws instead of returning.
        Intrinsics.checkNotNullParameter(null, "in");
        throw null;
    }
}
