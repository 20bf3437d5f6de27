/*
 * One-argument callback that takes the in-area flag, stores it as the map button's visible flag
 * and recomputes visibility; a null argument fails on unboxing.
 */
package parking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.parking.Parking4411MapButton;

public final class ParkingMapButtonLambda extends Lambda
        implements Function1 {

    public final Parking4411MapButton button;

    public ParkingMapButtonLambda(Parking4411MapButton button) {
        super(1);
        this.button = button;
    }

    public final Object invoke(Object value) {
        boolean inArea = ((Boolean) value).booleanValue();
        Parking4411MapButton.setVisible(this.button, inArea);
        Parking4411MapButton.updateVisibility(this.button);
        return Unit.INSTANCE;
    }
}
