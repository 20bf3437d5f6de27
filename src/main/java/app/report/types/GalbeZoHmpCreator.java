package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

/**
 * Rebuilds GalbeZoHmp objects from a Parcel; a null parcel throws via the Kotlin null check.
 */
public final class GalbeZoHmpCreator implements Parcelable.Creator {
    @Override
    public GalbeZoHmp createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new GalbeZoHmp(parcel, null);
        }
        Intrinsics.checkNotNullParameter(null, "in");
        throw null;
    }

    @Override
    public GalbeZoHmp[] newArray(int size) {
        return new GalbeZoHmp[size];
    }
}
