/*
 * Begins the onboarding license plate lookup. Given a customer, it asks Parking4411Api for that
 * customer's plates and hands the reply to a LicensePlateResultHandler, which reads this
 * instance's activity and onResult. A null customer makes the call a no-op, so onResult is never
 * invoked in that case.
 */
package ui.parking.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class CustomerLookupLambda extends Lambda implements Function1 {
    public final ParkingOnboardingActivity activity;
    public final Function1 onResult;

    public CustomerLookupLambda(ParkingOnboardingActivity parkingOnboardingActivity, Function1 function1) {
        super(1);
        this.activity = parkingOnboardingActivity;
        this.onResult = function1;
    }

    @Override
    public Object invoke(Object o) {
        Parking4411Customer parking4411Customer = (Parking4411Customer) o;
        if (parking4411Customer != null) {
            Parking4411Api.INSTANCE.getLicensePlatesForCustomer(this.activity, parking4411Customer, new LicensePlateResultHandler(parking4411Customer, this));
        }
        return Unit.INSTANCE;
    }
}
