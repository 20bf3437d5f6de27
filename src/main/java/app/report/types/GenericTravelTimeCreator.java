package app.report.types;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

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
        // A null parcel is reported through m.c.b.k_2.a with the parameter name, then the method
        // throws instead of returning.
        m.c.b.k_2.a("in");
        throw null;
    }
}
