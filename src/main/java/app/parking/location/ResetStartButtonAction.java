/*
 * Delayed action posted after a valid parking code. It clears the loading state of the manual
 * location fragment's start button, reaching the fragment through the validation handler and its
 * submit listener.
 */
package app.parking.location;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.LoaderButton;

public final class ResetStartButtonAction extends Lambda<Unit> implements Function0<Unit> {
    public final ParkingCodeValidationHandler owner;

    public ResetStartButtonAction(ParkingCodeValidationHandler parkingCodeValidationHandler) {
        super(0);
        this.owner = parkingCodeValidationHandler;
    }

    @Override
    public Unit invoke() {
        ((LoaderButton) this.owner.clickListener.fragment.findCachedView(R.id.startParkingButton)).setLoading(false);
        return Unit.INSTANCE;
    }
}
