package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;
import kotlin.jvm.internal.Intrinsics;

public final class PoliceHotspotCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new PoliceHotspot[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            // The second argument is passed as null.
            return new PoliceHotspot(parcel, null);
        }
        // A null parcel is reported through Intrinsics.checkNotNullParameter with the name "in", then the method
        // throws.
        Intrinsics.checkNotNullParameter(null, "in");
        throw null;
    }
}
