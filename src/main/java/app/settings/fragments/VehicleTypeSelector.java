/*
 * Action for one vehicle type row: it saves the type, closes the screen and then refreshes parking
 * data.
 */
package app.settings.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;

import app.reports.model.VehicleType2;
import app.misc.Prefs;
import app.parking.cits.CitsParkingService;
import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleTypeSelector implements Runnable {
    public final Context context;
    public final VehicleTypeFragment fragment;
    public final VehicleType2 vehicleType;

    public VehicleTypeSelector(VehicleType2 vehicleType, Context context, LinkedHashMap linkedHashMap, VehicleTypeFragment vehicleTypeFragment) {
        this.vehicleType = vehicleType;
        this.context = context;
        this.fragment = vehicleTypeFragment;
    }

    @Override
    public final void run() {
        // The type is stored as its enum constant name so VehicleTypeFragment can read it back
        // with valueOf.
        Prefs.setStringPref(this.context, Prefs.vehicleType, this.vehicleType.name());
        FragmentActivity activity = this.fragment.getActivity();
        // The back press happens only while the fragment still has an activity. The preference and
        // the refresh happen either way.
        if (activity != null) {
            activity.onBackPressed();
        }
        // The parking service singleton is refreshed with the context captured when the list was
        // built.
        SingletonHolder singletonHolder = CitsParkingService.Companion;
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "safeContext");
        ((CitsParkingService) singletonHolder.getInstance(context)).refresh();
    }
}
