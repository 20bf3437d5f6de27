/*
 * Vehicle kinds, each pairing a string resource id with an enabled flag. resolveLabel turns the id
 * into text through an Android Context.
 */
package app.reports.model;

import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

public enum VehicleType2 {
    CAR(R.string.vehicle_type_car, true),
    TRUCK(R.string.vehicle_type_truck, true),
    PUBLIC_TRANSPORT(R.string.vehicle_type_public_transport, true),
    MOTO(R.string.vehicle_type_moto, true),
    /**
     * AMBULANCE is the only constant whose enabled flag is false.
     */
    AMBULANCE(R.string.vehicle_type_ambulance, false);
    
    public final boolean enabled;
    public final int stringRes;
    
    VehicleType2(int stringRes, boolean enabled) {
        this.stringRes = stringRes;
        this.enabled = enabled;
    }

    public final String resolveLabel(Context context) {
        if (context != null) {
            String string = context.getString(this.stringRes);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringRes)");
            return string;
        }
        // A null context fails with NullPointerException, either inside checkNotNullParameter or
        // at throw null.
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
