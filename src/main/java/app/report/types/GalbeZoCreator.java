package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

/**
 * Rebuilds GalbeZo objects from a Parcel; a null parcel throws via the Kotlin null check.
 */
public final class GalbeZoCreator implements Parcelable.Creator {
    @Override
    public GalbeZo createFromParcel(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        return new GalbeZo(parcel);
    }

    @Override
    public GalbeZo[] newArray(int size) {
        return new GalbeZo[size];
    }
}
