/*
 * When invoked, adds a new ParkingMapFragment to the activity's fragmentContainer with animation,
 * under the tag "parking_location_map_fragment" and with false as the helper's flag. It returns
 * Unit, as the Kotlin function type requires.
 */
package ui.parking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;
import app.parking.map2.ParkingMapFragment;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingLocationMapLambda extends Lambda implements Function0 {
    public final Parking4411Activity activity;

    public ParkingLocationMapLambda(Parking4411Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        AppUtilsKt.addFragmentWithAnimation(activity, R.id.fragmentContainer, new ParkingMapFragment(), false, "parking_location_map_fragment");
        return Unit.INSTANCE;
    }
}
