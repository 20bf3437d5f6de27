/*
 * Rebuilds Incident objects from a Parcel and allocates typed Incident arrays for Parcelable
 * unmarshalling. A null parcel is reported under the name "incident", and then throw null raises a
 * NullPointerException.
 */
package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.Incident;
import kotlin.jvm.internal.Intrinsics;

public final class IncidentCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return new Incident[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (parcel != null) {
            return new Incident(parcel);
        }
        Intrinsics.checkNotNullParameter(null, "incident");
        throw null;
    }
}
