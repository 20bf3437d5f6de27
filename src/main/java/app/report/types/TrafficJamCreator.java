/*
 * Lets Android rebuild TrafficJam objects from a Parcel: createFromParcel hands a non-null parcel
 * to the TrafficJam constructor, a null parcel fails the Kotlin null check, and newArray allocates
 * typed arrays.
 */
package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class TrafficJamCreator implements Parcelable.Creator {
    @Override
    public TrafficJam createFromParcel(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        return new TrafficJam(parcel);
    }

    @Override
    public TrafficJam[] newArray(int size) {
        return new TrafficJam[size];
    }
}
